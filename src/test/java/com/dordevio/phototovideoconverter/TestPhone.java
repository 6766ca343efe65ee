/*
 * Static helpers only. photo and song write real files to the emulated external storage that the
 * app scans, and run calls host tools. start resets the app's static lists and fields before each
 * launch, so one test's state does not reach the next.
 */
package com.dordevio.phototovideoconverter;

import android.os.Environment;

import com.dordevio.stubs.Device;
import com.dordevio.util.SharedData;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Puts photos and songs on the device's storage and starts the app as a new process would. */
final class TestPhone {

	private TestPhone() {
	}

	/** A 64x48 photo of one colour, JPEG or PNG by the name's ending. */
	static File photo(String folder, String name, Color colour) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 48; y++)
				image.setRGB(x, y, colour.getRGB());
		File file = new File(dir, name);
		ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", file);
		return file;
	}

	/** A tone of the given length, made by ffmpeg. */
	static File song(String name, int seconds) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Music");
		dir.mkdirs();
		File file = new File(dir, name);
		// Needs ffmpeg on the host path; the lavfi sine source makes a 440 Hz tone.
		run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i",
				"sine=frequency=440:duration=" + seconds, file.getPath());
		return file;
	}

	/** Runs a program and gives what it wrote to its standard output. */
	static byte[] run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// Standard output is read fully before waitFor, so a full pipe cannot stall the process.
		byte[] output = process.getInputStream().readAllBytes();
		process.waitFor();
		return output;
	}

	/** Launches the app from its splash and lets it settle; feed null means no network. */
	static Device start(File feed) throws IOException {
		// These are static and may still hold the previous test's data.
		SharedData.folders.clear();
		SharedData.folderThumbIds.clear();
		MainActivity.appInfos = null;
		MainActivity.videoPaths.clear();
		OutputDirectory.musicFile = null;
		Device device = new Device(null, feed);
		device.launch();
		device.settle();
		return device;
	}
}
