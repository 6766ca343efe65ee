/*
 * Feeds every touch event to the list's gesture detector, and reports the event as consumed
 * exactly when the detector does.
 */
package com.dordevio.phototovideoconverter;

import android.view.MotionEvent;
import android.view.View;

final class HorizontalListTouchListener implements View.OnTouchListener {
	
	final HorizontalListView list;
	
	HorizontalListTouchListener(HorizontalListView list) {
		this.list = list;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return list.gestureDetector.onTouchEvent(event);
	}
}
