/*
 * Loads a native library once and exposes its command-running entry point.
 */
package com.dordevio.phototovideoconverter;

public class FFmpegInvoke {

	static {
		System.loadLibrary("ffmpeginvoke");
	}

	public native void run(String workFolder, String[] command);

}
