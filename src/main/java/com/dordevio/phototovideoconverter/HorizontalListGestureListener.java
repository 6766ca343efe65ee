/*
 * Turns gestures from a GestureDetector into HorizontalListView actions. Down and fling events
 * pass straight to the list, and a scroll moves its offset and marks touch scrolling. Taps and
 * long presses are mapped to the touched child and reported to the list's item listeners.
 */
package com.dordevio.phototovideoconverter;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final HorizontalListView list;

	HorizontalListGestureListener(HorizontalListView list) {
		this.list = list;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return list.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return list.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		list.resetState();
		int position = list.getChildPositionOfPoint((int) e.getX(), (int) e.getY());
		// A negative position means no child is under the point, and blockClicks suppresses the
		// callback.
		if (position >= 0 && !list.blockClicks) {
			View item = list.getChildAt(position);
			AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();

			if (listener != null) {
				// getChildPositionOfPoint gives a child index; adding firstPosition turns it into
				// an adapter position, so child 2 with firstPosition 10 is item 12.
				int index = position + list.firstPosition;
				boolean handled = listener.onItemLongClick(list, item, index, list.adapter.getItemId(index));
				// Haptic feedback plays only when the listener reports the long press as handled.
				if (handled)
					list.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		// This is the only point where we know for sure that we are actually
		// scrolling (not flinging).
		list.onlySrollingHorizontally = true;
		list.changeScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);

		list.resetState();

		// The offset adds up the distance from each scroll event before adjustScroll and the
		// layout request apply it.
		list.scrollOffset = list.scrollOffset + (int) distanceX;
		list.adjustScroll(Math.round(distanceX));
		list.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		list.resetState();
		AdapterView.OnItemClickListener listener = list.getOnItemClickListener();

		int position = list.getChildPositionOfPoint((int) e.getX(), (int) e.getY());
		if (position >= 0 && !list.blockClicks) {
			View item = list.getChildAt(position);
			
			int index = position + list.firstPosition;

			// An item listener consumes the tap and returns true; without one, the view-wide click
			// listener below runs instead.
			if (listener != null) {
				listener.onItemClick(list, item, index, list.adapter.getItemId(index));
				return true;
			}
		}

		if (list.onClickListener != null && !list.blockClicks) {
			list.onClickListener.onClick(list);
		}

		// False is returned whenever no item listener handled the tap, even if the click listener
		// ran.
		return false;
	}
}
