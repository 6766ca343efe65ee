/*
 * On a long press in the video list, shows a confirmation dialog. Delete passes the pressed
 * position to ConfirmDeleteListener, which removes that video, and Cancel leaves it.
 */
package com.dordevio.phototovideoconverter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class DeleteItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MainActivity activity;

	DeleteItemLongClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapter, View view,
			int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setMessage("Are You sure want to delete?");
		builder.setPositiveButton("Delete",
				new ConfirmDeleteListener(this, position));
		builder.setNegativeButton("Cancel", new CancelDeleteListener(this));
		builder.show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;

	}
}
