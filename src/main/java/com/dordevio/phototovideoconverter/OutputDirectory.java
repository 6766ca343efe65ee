package com.dordevio.phototovideoconverter;

import java.io.File;

/**
 * Shared holder for the output folder; it is null until assigned.
 */
public final class OutputDirectory {

	public static File directory;
}
