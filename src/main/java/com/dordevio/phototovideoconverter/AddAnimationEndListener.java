/*
 * When a grid cell's slide-in animation ends, sets the adapter's animationMode to "samba". That no
 * longer matches "addanimation", so later getView calls stop sliding cells in.
 */
package com.dordevio.phototovideoconverter;

import android.view.animation.Animation;

final class AddAnimationEndListener implements Animation.AnimationListener {

	final ImageGridAdapter adapter;
	
	AddAnimationEndListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		this.adapter.animationMode = "samba";
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
