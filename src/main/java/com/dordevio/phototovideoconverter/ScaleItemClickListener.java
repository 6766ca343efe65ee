package com.dordevio.phototovideoconverter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;

final class ScaleItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	ScaleItemClickListener(MainActivity ma) {
		activity = ma;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Shrinks to 80% around the view's centre; with one reverse repeat of 100 ms, the pulse
		// takes 200 ms in all.
		Animation pulse = new ScaleAnimation(1.0f, 0.8f, 1.0f,
				0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		// Set the Duration of the Animation
		pulse.setDuration(100);

		// Set the Animation Repeat Mode to reverse so it zooms out and back in
		// creating a pulse effect
		pulse.setRepeatMode(Animation.REVERSE);

		// Set the Repeat count to 1 meaning it will only run through the
		// animation twice
		pulse.setRepeatCount(1);

		// Apply the Animation to the View

		view.setAnimation(pulse);
		// refresh runs only when a different item is picked; tapping the current item just plays
		// the pulse.
		if (activity.position != position) {
			activity.position = position;
			activity.refresh(position);
		}

	}
}
