/*
 * Tests of the main screen's photo side. TestPhone writes JPEG and PNG photos into folders, and
 * the Device stub taps folder rows, grid cells and sequence items. The tests pin the folder label
 * format and how PNGs affect listing. They check that only choosing a different folder swaps the
 * grid adapter, and that a tapped photo is put at the front once. They also check that scrolling
 * and long-press removal keep the sequence's two lists paired, and that the clear button gives two
 * messages.
 */
package com.dordevio.phototovideoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dordevio.stubs.Device;
import com.dordevio.util.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Jobs 2 to 7: photo folders, the grid, and the frame sequence strip. */
@RunWith(RobolectricTestRunner.class)
public class FolderJobsTest {

	/**
	 * row is a child index, so it counts from the first visible row.
	 */
	private static String rowText(MainActivity main, int row) {
		return ((TextView) main.folderListView.getChildAt(row).findViewById(R.id.folder_name))
				.getText().toString();
	}

	@Test
	public void foldersAreCountedNamedAndTheFirstShownInTheGrid() throws Exception {
		TestPhone.photo("Camera", "1.jpg", Color.RED);
		TestPhone.photo("Camera", "2.jpg", Color.RED);
		TestPhone.photo("Holidays", "1.jpg", Color.BLUE);
		// A folder whose first photo is a PNG is listed from its next photo on, without the PNG.
		TestPhone.photo("Shots", "1.png", Color.GREEN);
		TestPhone.photo("Shots", "2.jpg", Color.GREEN);
		TestPhone.photo("Shots", "3.png", Color.GREEN);
		// Nothing but a PNG: the folder is never listed.
		TestPhone.photo("Zpng", "1.png", Color.GREEN);

		Device device = TestPhone.start(null);
		MainActivity main = (MainActivity) device.top();

		// Zpng is left out, so three rows. Holidays is cut before the ellipsis, and Shots counts 2
		// because only its first PNG is skipped.
		assertEquals(3, main.folderListView.getAdapter().getCount());
		assertEquals("Camera...(2)", rowText(main, 0));
		assertEquals("Holid...(1)", rowText(main, 1));
		assertEquals("Shots...(2)", rowText(main, 2));
		assertEquals(3, SharedData.folderThumbIds.size());
		// The grid opens on the first folder, Camera, with its two photos.
		assertEquals(2, ((GridView) device.view("gridview")).getAdapter().getCount());
	}

	@Test
	public void pickingAnotherFolderShowsItsPhotosAndTheSameOneOnlyPulses() throws Exception {
		TestPhone.photo("Camera", "1.jpg", Color.RED);
		File holiday = TestPhone.photo("Holiday", "1.jpg", Color.BLUE);
		TestPhone.photo("Holiday", "2.jpg", Color.BLUE);
		TestPhone.photo("Holiday", "3.jpg", Color.BLUE);
		Device device = TestPhone.start(null);
		MainActivity main = (MainActivity) device.top();

		// Row 1 is Holiday: the grid holds its three photos, and SharedData.imagePaths starts with
		// 1.jpg.
		device.item("folder_listview", 1, false);
		ListAdapter grid = ((GridView) device.view("gridview")).getAdapter();
		assertEquals(3, grid.getCount());
		assertEquals(holiday.getAbsolutePath(), SharedData.imagePaths.get(0));

		// Choosing the folder already shown keeps the same adapter; choosing another builds a new
		// one and sets main.position.
		device.item("folder_listview", 1, false);
		assertSame(grid, ((GridView) device.view("gridview")).getAdapter());
		device.item("folder_listview", 0, false);
		assertNotSame(grid, ((GridView) device.view("gridview")).getAdapter());
		assertEquals(0, main.position);
	}

	@Test
	public void aTappedPhotoGoesFirstIntoTheSequenceOnce() throws Exception {
		File first = TestPhone.photo("Camera", "1.jpg", Color.RED);
		File second = TestPhone.photo("Camera", "2.jpg", Color.BLUE);
		Device device = TestPhone.start(null);
		MainActivity main = (MainActivity) device.top();

		device.item("gridview", 0, false);
		device.item("gridview", 1, false);
		// Drains the earlier toasts, so the next check sees only the repeat's message.
		device.newToast();
		device.item("gridview", 0, false);

		assertEquals("Already added", device.newToast());
		assertEquals(List.of(second.getAbsolutePath(), first.getAbsolutePath()), main.imagePaths);
		assertEquals(2, main.sequenceList.getAdapter().getCount());
	}

	@Test
	public void aLongPressAfterScrollingRemovesThePhotoUnderTheFinger() throws Exception {
		List<String> paths = new ArrayList<String>();
		// Seven photos in different reds, so the strip has more items than fit and can scroll.
		for (int i = 0; i < 7; i++)
			paths.add(TestPhone.photo("Camera", i + ".jpg", new Color(30 * i, 0, 0)).getAbsolutePath());
		Device device = TestPhone.start(null);
		MainActivity main = (MainActivity) device.top();
		for (int i = 0; i < 7; i++)
			device.item("gridview", i, false);
		List<ScrollState> states = new ArrayList<ScrollState>();
		main.sequenceList.setOnScrollStateChangedListener(states::add);

		// A drag reports touch scroll and then idle, with no fling between them.
		device.swipe("sequence_list", -150);
		int first = main.sequenceList.getFirstVisiblePosition();
		assertTrue(first > 0);
		assertEquals(List.of(ScrollState.SCROLL_STATE_TOUCH_SCROLL, ScrollState.SCROLL_STATE_IDLE), states);
		// A fling moves further on and passes through the fling state.
		device.fling("sequence_list", -100);
		assertTrue(main.sequenceList.getFirstVisiblePosition() > first);
		assertTrue(states.contains(ScrollState.SCROLL_STATE_FLING));

		// One past the leftmost visible item, so the held item is surely on screen.
		int held = main.sequenceList.getFirstVisiblePosition() + 1;
		Object removedPath = main.imagePaths.get(held);
		Object removedId = main.imageIds.get(held);
		device.item("sequence_list", held, true);

		assertEquals("Image deleted from sequence", device.newToast());
		assertEquals(6, main.sequenceList.getAdapter().getCount());
		assertTrue(!main.imagePaths.contains(removedPath) && !main.imageIds.contains(removedId));
		// The two lists stay paired: each path still sits beside its own media-store id.
		for (int i = 0; i < 6; i++)
			assertEquals(SharedData.imagePaths.get(SharedData.imageIds.indexOf(main.imageIds.get(i))),
					main.imagePaths.get(i));
	}

	@Test
	public void clearEmptiesTheSequenceOrAsksForPhotos() throws Exception {
		TestPhone.photo("Camera", "1.jpg", Color.RED);
		Device device = TestPhone.start(null);
		MainActivity main = (MainActivity) device.top();
		device.item("gridview", 0, false);

		device.tap("clear_all");
		assertEquals("cleared ...", device.newToast());
		assertEquals(0, main.sequenceList.getAdapter().getCount());
		// A second clear on an empty sequence asks for photos instead.
		device.tap("clear_all");
		assertEquals("Please Add images..", device.newToast());
	}
}
