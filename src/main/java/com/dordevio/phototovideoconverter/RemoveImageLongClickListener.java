/*
 * On a long press in the image sequence, shrinks the pressed cell toward its centre over half a
 * second. Once the shrink ends, RemoveImageAnimationListener removes the item at that position.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;

final class RemoveImageLongClickListener implements AdapterView.OnItemLongClickListener {

	final MainActivity activity;

	RemoveImageLongClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapter, View view,
			int position, long id) {
		// With an empty sequence nothing runs, but the long press is still consumed by returning
		// true.
		if (this.activity.imagePaths.size() > 0) {
			ScaleAnimation shrink = new ScaleAnimation(1, 0, 1, 0,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			shrink.setDuration(500);
			view.setAnimation(shrink);

			shrink.setAnimationListener(new RemoveImageAnimationListener(this,
					position));
			view.startAnimation(shrink);
		}
		return true;

	}

}
