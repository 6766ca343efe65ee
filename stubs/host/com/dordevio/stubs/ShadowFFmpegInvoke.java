/*
 * Stand-in for ffmpeg's native library (libffmpeginvoke, built for phones only): a Robolectric
 * shadow of FFmpegInvoke, registered in robolectric.properties, whose run hands the command to
 * Debian's ffmpeg program and waits for it.
 */
package com.dordevio.stubs;

import com.dordevio.phototovideoconverter.FFmpegInvoke;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(FFmpegInvoke.class)
public class ShadowFFmpegInvoke {

	@Implementation
	protected void run(String workFolder, String[] command) {
		try {
			Process ffmpeg = new ProcessBuilder(command)
					.redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD)
					.start();
			int status = ffmpeg.waitFor();
			if (status != 0)
				System.err.println("ffmpeg exited with status " + status);
		} catch (IOException e) {
			System.err.println("ffmpeg could not be started: " + e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
