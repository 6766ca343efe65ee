/*
 * When the create-video slide-in ends, hides the main and sequence layouts. Waiting for the end
 * lets the shrink animations on those views finish first.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;
import android.view.animation.Animation;

final class HideViewsAnimationListener implements Animation.AnimationListener {

	final CreateVideoClickListener owner;
	
	HideViewsAnimationListener(CreateVideoClickListener outer) {
		this.owner = outer;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.owner.activity.mainLayout.setVisibility(View.INVISIBLE);
		this.owner.activity.sequenceLayout.setVisibility(View.INVISIBLE);

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
