package com.dordevio.phototovideoconverter;

import java.io.File;

/**
 * Shared holder for the music file chosen for the video; it is null until one is chosen.
 */
public final class OutputDirectory {

	public static File musicFile;
}
