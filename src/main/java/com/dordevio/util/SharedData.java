/*
 * Static and mutable, so their contents outlive any single activity. Every writer must keep the
 * paired lists the same length and order, since nothing here enforces it.
 */
package com.dordevio.util;

import com.dordevio.phototovideoconverter.FolderInfo;

import java.util.ArrayList;

/**
 * The photo folders and the shown folder's photos, shared by MainActivity and the adapters that
 * show them. folderThumbIds runs parallel to folders, imagePaths parallel to imageIds.
 */
public final class SharedData {

	public static ArrayList<FolderInfo> folders = new ArrayList<FolderInfo>();
	public static ArrayList<Integer> folderThumbIds = new ArrayList<Integer>();
	public static ArrayList<Integer> imageIds = new ArrayList<Integer>();
	public static ArrayList<String> imagePaths = new ArrayList<String>();
}
