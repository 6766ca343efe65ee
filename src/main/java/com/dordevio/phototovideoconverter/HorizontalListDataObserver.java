/*
 * Forwards adapter notifications to a HorizontalListView. A change marks the list for syncing and
 * lays it out again, while an invalidation also clears the list's data before the new layout.
 */
package com.dordevio.phototovideoconverter;

import android.database.DataSetObserver;

final class HorizontalListDataObserver extends DataSetObserver {
	
	final HorizontalListView list;
	
	HorizontalListDataObserver(HorizontalListView list) {
		this.list = list;
	}

	@Override
	public void onChanged() {
		list.needSync = true;
		list.calculateItemCount();
		list.resetState();
		list.invalidate();
		list.requestLayout();
	}

	@Override
	public void onInvalidated() {
		list.calculateItemCount();
		list.resetState();
		list.clearData();
		list.invalidate();
		list.requestLayout();
	}
}
