package com.dordevio.phototovideoconverter;

/**
 * Callback interface with a single method that receives the new ScrollState.
 */
public interface OnScrollStateChangedListener {
	public void onScrollStateChanged(ScrollState newState);
}
