/*
 * Tests the app's start. The splash leads to MainActivity listing the photo folders. A phone with
 * no photos still reaches it and shows a toast. A file blocking the app's folder does not stop
 * creation from reaching the videos list. Back on the splash ends the launch.
 */
package com.dordevio.phototovideoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordevio.stubs.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashLeadsToMainActivityListingThePhotosFolder() throws Exception {
		TestPhone.photo("Holiday", "a.jpg", Color.RED);
		Device device = TestPhone.start(null);

		MainActivity main = (MainActivity) device.top();
		assertEquals(1, main.folderListView.getAdapter().getCount());
		assertEquals("Holid...(1)", ((TextView) device.view("folder_name")).getText().toString());
	}

	@Test
	public void aPhoneWithNoPhotosReachesMainActivityAndSaysSo() throws Exception {
		Device device = TestPhone.start(null);

		MainActivity main = (MainActivity) device.top();
		assertEquals(0, main.folderListView.getAdapter().getCount());
		assertEquals(0, ((GridView) device.view("gridview")).getAdapter().getCount());
		assertEquals("There is no photos in your mobile!", device.newToast());
	}

	@Test
	public void storageThatCannotHoldTheAppsFoldersStillRunsTheScreens() throws Exception {
		TestPhone.photo("Camera", "0.jpg", Color.RED);
		// A file stands where the app's folder goes, so its temp and videos folders cannot be made.
		new File(Environment.getExternalStorageDirectory(), "VideoConverter").createNewFile();
		Device device = TestPhone.start(null);
		device.item("gridview", 0, false);
		device.tap("create_video_button");

		device.tap("create");

		// No video could be written, yet the videos list is shown, empty.
		assertEquals(0, ((ListView) device.view("videos_listview")).getCount());
	}

	@Test
	public void backOnTheSplashCancelsTheLaunch() throws Exception {
		TestPhone.photo("Holiday", "a.jpg", Color.RED);
		// Built and launched directly without settling, so the splash is still on top.
		Device device = new Device(null, null);
		device.launch();
		assertTrue(device.top() instanceof SplashScreen);

		device.back();

		assertNull(device.top());
	}
}
