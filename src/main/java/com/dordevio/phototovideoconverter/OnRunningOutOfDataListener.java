package com.dordevio.phototovideoconverter;

/**
 * Callback interface with a single no-argument method, onRunningOutOfData.
 */
public interface OnRunningOutOfDataListener {
	public void onRunningOutOfData();
}
