/*
 * Robolectric tests that drive the app through the Device stub, started by TestPhone with either
 * no feed (no connection) or a temporary folder served as the publisher's feed. They cover the
 * Back sequence from the panels to the exit dialog, and the four icons taking names, images and
 * links from the parsed feed. They also check that a missing or short feed leaves the icons inert,
 * that parsing replaces MainActivity.appInfos, and that the ad banner is placed only once.
 */
package com.dordevio.phototovideoconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.stubs.Device;
import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Jobs 14 to 16: Back, the exit dialog with the publisher's apps, ads and analytics. */
@RunWith(RobolectricTestRunner.class)
public class ExitJobsTest {

	/**
	 * Stands in as the publisher's server root; feed() writes apps.xml and the icons into it.
	 */
	@Rule
	public TemporaryFolder server = new TemporaryFolder();

	/** Serves a feed of the named apps; each app's icon exists unless its name starts with "-". */
	private File feed(String... names) throws Exception {
		StringBuilder xml = new StringBuilder("<apps>");
		for (String name : names) {
			xml.append("<app><name>").append(name).append("</name><url>http://publisher.example/")
					.append(name).append("</url><image>http://publisher.example/").append(name)
					.append(".png</image></app>");
			// A name starting with "-" gets a feed entry whose image URL has no file behind it,
			// which tests an icon that fails to load.
			if (!name.startsWith("-"))
				ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png",
						new File(server.getRoot(), name + ".png"));
		}
		Files.writeString(new File(server.getRoot(), "apps.xml").toPath(), xml.append("</apps>"));
		return server.getRoot();
	}

	private static Device start(File feed) throws Exception {
		// One photo in Camera gives the main screen an item to tap.
		TestPhone.photo("Camera", "0.jpg", Color.RED);
		return TestPhone.start(feed);
	}

	@Test
	public void backClosesThePanelsThenAsksBeforeExiting() throws Exception {
		Device device = start(null);
		MainActivity main = (MainActivity) device.top();
		// Picking the photo puts a frame in the sequence, which the create panel needs before it
		// will open.
		device.item("gridview", 0, false);
		device.tap("create_video_button");
		device.back();
		assertTrue(!main.createVideoLayout.isShown() && main.mainLayout.isShown());
		device.tap("video_button");
		device.back();
		assertTrue(!main.videoViewLayout.isShown() && device.dialog() == null);

		// Only Back with no panel open brings up the exit dialog, and a further Back leaves that
		// same dialog up.
		device.back();
		Dialog exit = device.dialog();
		device.back();
		assertSame(exit, device.dialog());
		device.tap("cancel");
		assertNull(device.dialog());
		assertSame(main, device.top());
		device.back();
		device.tap("exit");
		// Exit finishes the activity, so nothing remains on top.
		assertNull(device.top());
	}

	@Test
	public void theExitDialogShowsFourAppsFromTheFeedAndOpensTheirLinks() throws Exception {
		// Entries keep feed order, so app2 is Collage and app4 is Slides; the third icon has no
		// file, so entry 2 has no image.
		Device device = start(feed("Frames", "Collage", "-Stickers", "Slides"));
		device.back();

		assertEquals("Collage", ((TextView) device.view("app2name")).getText().toString());
		assertEquals("Slides", ((TextView) device.view("app4name")).getText().toString());
		assertTrue(((ImageView) device.view("app1")).getDrawable() != null);
		assertNull(MainActivity.appInfos.get(2).getImage());
		device.tap("app2");
		// The link leaves the app as an outside intent carrying the app's URL.
		assertEquals(Uri.parse("http://publisher.example/Collage"), device.outsideIntents.get(0).getData());
	}

	@Test
	public void withoutAConnectionNoFeedIsReadAndTheIconsDoNothing() throws Exception {
		Device device = start(null);
		// Without a connection the feed is never parsed, so appInfos stays null as TestPhone left
		// it.
		assertNull(MainActivity.appInfos);
		device.back();
		device.tap("app1");
		assertTrue(device.outsideIntents.isEmpty());
	}

	@Test
	public void aFeedOfFewerThanFourAppsLeavesTheIconsEmpty() throws Exception {
		Device device = start(feed("Frames", "Collage", "Slides"));
		device.back();
		// Three apps are parsed but the dialog needs four, so the first name stays empty and the
		// first icon starts nothing.
		assertEquals(3, MainActivity.appInfos.size());
		assertEquals("", ((TextView) device.view("app1name")).getText().toString());
		device.tap("app1");
		assertTrue(device.outsideIntents.isEmpty());
	}

	@Test
	public void theAppsElementReplacesAnEarlierList() throws Exception {
		// The device serves the feed; the app is not started.
		new Device(null, feed("Frames"));
		// A stale list holding one blank entry must be replaced, not appended to.
		MainActivity.appInfos = new ArrayList<AppInfo>();
		MainActivity.appInfos.add(new AppInfo());

		// The parser reads the feed that the Device serves from the temporary folder.
		new AppXmlParser().parseXmlData("http://publisher.example/apps.xml");

		assertEquals(1, MainActivity.appInfos.size());
		assertEquals("Frames", MainActivity.appInfos.get(0).getAppName());
		assertEquals("http://publisher.example/Frames", MainActivity.appInfos.get(0).getAppUrl());
	}

	@Test
	public void theScreensRunWithTheBannerInPlaceAndNoAdShown() throws Exception {
		Device device = start(null);
		MainActivity main = (MainActivity) device.top();

		LinearLayout banner = (LinearLayout) main.findViewById(R.id.banner);
		// The banner's first child is the ad view, while the interstitial stays unloaded and no
		// dialog appears.
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertTrue(!main.interstitialAd.isLoaded() && device.dialog() == null);
		// The music list pauses the screen; on its return the banner is replaced, not stacked.
		device.item("gridview", 0, false);
		device.tap("create_video_button");
		device.tap("music_layout");
		device.tap("back_buton");
		assertEquals(1, banner.getChildCount());
	}
}
