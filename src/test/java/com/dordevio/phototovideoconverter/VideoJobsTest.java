/*
 * Tests of the create panel and the videos list. Photos go into the sequence, the panel is filled
 * through the Device stub, and the resulting MP4 is examined with ffprobe and ffmpeg on the host.
 * The tests cover when the panel may open and picking a song through MusicList. They also check
 * frame order and rate in a silent video, audio cut to the video's length, name and rate checks,
 * and playing and deleting listed videos.
 */
package com.dordevio.phototovideoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dordevio.stubs.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.io.File;
import java.util.List;

/** Jobs 8 to 13: the create panel, music, making the video, and the videos list. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

	private static File videos() {
		return new File(Environment.getExternalStorageDirectory(), "VideoConverter/videos");
	}

	/** The video's stream types and its duration, as ffprobe reads them. */
	private static String probe(File video) throws Exception {
		// csv=p=0 prints one line per stream type and then the duration, for example "video" and
		// "1.000000" for a silent one-second clip.
		return new String(TestPhone.run("ffprobe", "-v", "error", "-show_entries",
				"stream=codec_type:format=duration", "-of", "csv=p=0", video.getPath())).trim();
	}

	/** Adds the photos of the first folder to the sequence, the first one tapped first. */
	private static Device startWithFrames(int frames) throws Exception {
		for (int i = 0; i < frames; i++)
			TestPhone.photo("Camera", i + ".jpg", i == 0 ? Color.RED : Color.BLUE);
		Device device = TestPhone.start(null);
		for (int i = 0; i < frames; i++)
			device.item("gridview", i, false);
		return device;
	}

	private static String text(Device device, String id) {
		return ((TextView) device.view(id)).getText().toString();
	}

	@Test
	public void theCreatePanelOpensOnlyWithFramesAndAfterTheVideosPanel() throws Exception {
		TestPhone.photo("Camera", "0.jpg", Color.RED);
		Device device = TestPhone.start(null);
		MainActivity main = (MainActivity) device.top();
		device.tap("create_video_button");
		// With no frames yet, the panel refuses to open.
		assertEquals("please add frames to create video", device.newToast());

		device.item("gridview", 0, false);
		device.tap("video_button");
		// While the videos panel is open, the create button only closes it; a second tap opens the
		// create panel and hides the main layout.
		device.tap("create_video_button");
		assertFalse(main.createVideoLayout.isShown() || main.videoViewLayout.isShown());

		device.tap("create_video_button");
		assertTrue(main.createVideoLayout.isShown());
		assertEquals(View.INVISIBLE, main.mainLayout.getVisibility());
	}

	@Test
	public void aChosenSongIsNamedOnThePanelAndBackChoosesNone() throws Exception {
		TestPhone.song("beta.mp3", 1);
		TestPhone.song("Alpha.mp3", 1);
		Device device = startWithFrames(1);
		device.tap("create_video_button");

		device.tap("music_layout");
		assertTrue(device.top() instanceof MusicList);
		// Going back without choosing leaves the placeholder text.
		device.tap("back_buton");
		assertEquals("Select Music File...", text(device, "music_editext"));

		device.tap("music_layout");
		ListView songs = (ListView) device.view("PhoneMusicList");
		assertEquals(2, songs.getCount());
		// Item 1 is beta.mp3 although beta was written first, so the list is not in creation
		// order.
		device.item("PhoneMusicList", 1, false);

		assertTrue(device.top() instanceof MainActivity);
		assertEquals("beta.mp3", text(device, "music_editext"));
	}

	@Test
	public void aSilentVideoHasTheFramesInSequenceOrderAtTheRate() throws Exception {
		Device device = startWithFrames(3);
		MainActivity main = (MainActivity) device.top();
		device.tap("create_video_button");
		device.type("filename_edittext", "trip");
		device.type("framerate_editText", "3");

		device.tap("create");

		File video = new File(videos(), "trip.mp4");
		// Three frames at a rate of 3 give a one-second video with only a video stream.
		assertEquals("video\n1.000000", probe(video));
		// The red photo was tapped first, so it is last in the sequence and in the video.
		byte[] pixels = TestPhone.run("ffmpeg", "-loglevel", "error", "-i", video.getPath(), "-vf",
				"scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
		assertEquals(9, pixels.length);
		// The first frame is blue (byte 2 above byte 0) and the last is red (byte 6 above byte 8).
		assertTrue((pixels[2] & 0xff) > (pixels[0] & 0xff) && (pixels[6] & 0xff) > (pixels[8] & 0xff));
		// The temp frames are gone, the videos panel is shown, and videoPaths holds only the new
		// video.
		assertEquals(0, main.tempFolder.listFiles().length);
		assertTrue(main.videoViewLayout.isShown() && !main.createVideoLayout.isShown());
		assertEquals(List.of(video.getPath()), MainActivity.videoPaths);
	}

	@Test
	public void aVideoWithMusicCarriesTheSongCutToTheFrames() throws Exception {
		TestPhone.song("tone.mp3", 5);
		Device device = startWithFrames(2);
		device.tap("create_video_button");
		device.tap("music_layout");
		device.item("PhoneMusicList", 0, false);
		// Two frames at 4 per second last 0.5 s, so the 5-second tone must be cut to that; with no
		// name typed the file is Demo.mp4.
		device.type("framerate_editText", "4");

		device.tap("create");

		String streams = probe(new File(videos(), "Demo.mp4"));
		assertTrue(streams, streams.startsWith("video\naudio\n0.5"));
	}

	@Test
	public void theNameAndRateAreCheckedAndAnEmptyRateMeansOne() throws Exception {
		Device device = startWithFrames(1);
		MainActivity main = (MainActivity) device.top();
		device.tap("create_video_button");

		// The name is checked first; a rate of 26 and a lone "." are then refused in turn, and no
		// file is written.
		device.type("filename_edittext", "");
		device.tap("create");
		assertEquals(" Please Enter the filename ", device.newToast());
		device.type("filename_edittext", "clip");
		device.type("framerate_editText", "26");
		device.tap("create");
		assertEquals("please enter the frame rate below 25", device.newToast());
		device.type("framerate_editText", ".");
		device.tap("create");
		assertEquals("please enter the frame rate as a number", device.newToast());
		assertFalse(new File(videos(), "clip.mp4").exists());

		// An empty rate becomes 1, so the single frame makes a one-second video.
		device.type("framerate_editText", "");
		device.tap("create");
		assertEquals(1.0f, main.frameRate, 0f);
		assertTrue(probe(new File(videos(), "clip.mp4")).endsWith("1.000000"));
	}

	@Test
	public void theVideosButtonListsTheVideosOrClosesTheCreatePanel() throws Exception {
		videos().mkdirs();
		new File(videos(), "a.mp4").createNewFile();
		Device device = startWithFrames(1);
		MainActivity main = (MainActivity) device.top();
		device.tap("create_video_button");

		// With the create panel open, the videos button only closes it; the next tap lists the
		// videos folder.
		device.tap("video_button");
		assertFalse(main.createVideoLayout.isShown() || main.videoViewLayout.isShown());
		device.tap("video_button");
		ListView list = (ListView) device.view("videos_listview");
		assertEquals(1, list.getCount());
		assertEquals("a.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.song_name)).getText());
	}

	@Test
	public void aTappedVideoGoesToAPlayerAndAHeldOneCanBeDeleted() throws Exception {
		videos().mkdirs();
		File video = new File(videos(), "a.mp4");
		video.createNewFile();
		Device device = startWithFrames(1);
		device.tap("video_button");

		// A tap sends a view intent with the file Uri and a generic video type.
		device.item("videos_listview", 0, false);
		Intent play = device.outsideIntents.get(0);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(Uri.fromFile(video), play.getData());
		assertEquals("video/*", play.getType());

		// A long press asks first: the negative button keeps the file, and the positive one
		// deletes it and empties the list.
		device.item("videos_listview", 0, true);
		device.button(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(video.exists());
		device.item("videos_listview", 0, true);
		device.button(AlertDialog.BUTTON_POSITIVE);
		assertFalse(video.exists());
		assertEquals(0, ((ListView) device.view("videos_listview")).getCount());
	}
}
