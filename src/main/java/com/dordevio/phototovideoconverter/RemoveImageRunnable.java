/*
 * Removes the image at the captured position from both the activity's paths and ids, which keeps
 * them aligned. It then installs a fresh adapter without animation and confirms with a toast.
 */
package com.dordevio.phototovideoconverter;

import android.widget.Toast;

final class RemoveImageRunnable implements Runnable {

	private final int position;
	final RemoveImageAnimationListener owner;

	RemoveImageRunnable(RemoveImageAnimationListener outer, int pos) {
		this.owner = outer;
		this.position = pos;
	}

	@Override
	public final void run() {
		// position was taken at the long press, so the lists must not change before this runs.
		owner.owner.activity.imagePaths.remove(position);
		owner.owner.activity.imageIds.remove(position);
		owner.owner.activity.sequenceList.setAdapter(new ImageGridAdapter(
				owner.owner.activity, owner.owner.activity.imagePaths,
				owner.owner.activity.imageIds, false, ""));
		owner.owner.activity.sequenceList.invalidate();
		Toast.makeText(owner.owner.activity, "Image deleted from sequence",
				Toast.LENGTH_SHORT).show();
	}

}
