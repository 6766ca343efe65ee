/*
 * When a sequence cell's shrink ends, posts that position's removal to a Handler. The list change
 * and adapter swap then run after the animation callback has returned.
 */
package com.dordevio.phototovideoconverter;

import android.os.Handler;
import android.view.animation.Animation;

final class RemoveImageAnimationListener implements Animation.AnimationListener {

	private final int position;
	final RemoveImageLongClickListener owner;

	RemoveImageAnimationListener(RemoveImageLongClickListener outer, int pos) {
		this.owner = outer;
		this.position = pos;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		new Handler().post(new RemoveImageRunnable(this, position));

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
