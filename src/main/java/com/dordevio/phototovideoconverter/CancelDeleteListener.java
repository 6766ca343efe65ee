/*
 * Handles the Cancel button of the video delete dialog by doing nothing, so the dialog closes and
 * the video file stays.
 */
package com.dordevio.phototovideoconverter;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {

	final DeleteItemLongClickListener owner;

	CancelDeleteListener(DeleteItemLongClickListener outer) {
		this.owner = outer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
