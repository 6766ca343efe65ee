/*
 * Record of one photo bucket, with its count starting at one and an empty items list.
 */
package com.dordevio.phototovideoconverter;

import java.util.ArrayList;

public final class FolderInfo {

	String bucketName;
	String bucketId;
	int count;
	ArrayList items;

	public FolderInfo() {
		count = 1;
		items = new ArrayList();
	}
}
