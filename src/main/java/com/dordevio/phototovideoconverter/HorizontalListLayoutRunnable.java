/*
 * When run, it asks the given HorizontalListView for a new layout pass.
 */
package com.dordevio.phototovideoconverter;

final class HorizontalListLayoutRunnable implements Runnable {

	final HorizontalListView list;
	
	HorizontalListLayoutRunnable(HorizontalListView list) {
		this.list = list;
	}
	
	@Override
	public void run() {
		list.requestLayout();
	}
}
