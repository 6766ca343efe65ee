/*
 * Click handler that only dismisses the activity's exit dialog, leaving the activity running.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final MainActivity activity;

	DismissClickListener(MainActivity ma) {
		activity = ma;
	}

	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
	}
}
