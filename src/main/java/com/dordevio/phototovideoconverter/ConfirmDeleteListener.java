/*
 * Deletes the video chosen in the delete dialog. The file at the captured position of
 * MainActivity.videoPaths is removed from disk, its entry is dropped from the list and the
 * activity refreshes its video view.
 */
package com.dordevio.phototovideoconverter;

import android.content.DialogInterface;

import java.io.File;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	private final int position;
	final DeleteItemLongClickListener owner;

	ConfirmDeleteListener(DeleteItemLongClickListener outer, int pos) {
		this.owner = outer;
		this.position = pos;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// position was captured when the dialog opened and indexes MainActivity.videoPaths.
		File fileToDelete = new File(MainActivity.videoPaths
				.get(this.position));
		// The result of delete is not checked, so the list entry is removed either way.
		fileToDelete.delete();
		
		MainActivity.videoPaths.remove(position);
		this.owner.activity.videoRefresh();
	}

}
