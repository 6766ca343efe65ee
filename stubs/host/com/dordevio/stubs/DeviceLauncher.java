/*
 * Stand-in for a phone that a person uses: started by stubs/device/run, it launches the app on
 * the Device stand-in, plays a script of touches one line at a time and prints the screen after
 * each. Robolectric runs it (not the plain test run: its name is not a test's), drawing with
 * native graphics so that shot takes real pictures.
 */
package com.dordevio.stubs;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceLauncher {

	@Test
	public void run() throws Exception {
		File storage = new File(System.getProperty("device.storage"));
		String feed = System.getProperty("device.feed", "");
		List<String> script = Files.readAllLines(new File(System.getProperty("device.script")).toPath());
		Device device = new Device(storage, feed.isEmpty() ? null : new File(feed));
		device.launch();
		print(device, "(launch)");
		device.settle();
		print(device, "(settled)");
		for (String line : script) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			// Unlike a person, the script does not look at the screen: a step that throws is
			// printed after !! and the next line is played anyway.
			try {
				play(device, line.split("\\s+", 3));
			} catch (RuntimeException e) {
				System.out.println("!! " + line + ": " + e);
			}
			print(device, line);
		}
		System.out.println("Videos are in " + new File(storage, "VideoConverter/videos").getAbsolutePath());
	}

	private static void play(Device device, String[] words) throws Exception {
		switch (words[0]) {
		case "tap":
			device.tap(words[1]);
			break;
		case "item":
		case "hold":
			device.item(words[1], Integer.parseInt(words[2]), words[0].equals("hold"));
			break;
		case "swipe":
			device.swipe(words[1], Integer.parseInt(words[2]));
			break;
		case "fling":
			device.fling(words[1], Integer.parseInt(words[2]));
			break;
		case "type":
			device.type(words[1], words.length > 2 ? words[2] : "");
			break;
		case "back":
			device.back();
			break;
		case "button":
			device.button(words[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
			break;
		case "shot":
			device.shot(new File(words[1]));
			break;
		default:
			throw new IllegalArgumentException("unknown touch " + words[0]);
		}
	}

	private static void print(Device device, String line) {
		System.out.println(">> " + line);
		for (Intent intent : device.outsideIntents)
			System.out.println("intent to another app: action=" + intent.getAction() + " data="
					+ intent.getData() + " type=" + intent.getType());
		device.outsideIntents.clear();
		System.out.print(device.describe());
	}
}
