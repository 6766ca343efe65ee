/*
 * Animation listener that removes the activity's create-video layout from view once an animation
 * finishes, and GONE also frees its layout space. The start and repeat callbacks do nothing.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {

	final MainActivity activity;

	HideOnAnimationEndListener(MainActivity ma) {
		activity = ma;

	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.createVideoLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
