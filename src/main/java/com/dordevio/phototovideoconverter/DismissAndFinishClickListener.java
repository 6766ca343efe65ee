/*
 * Click handler that closes the activity's exit dialog and then finishes the activity, ending that
 * screen.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;

final class DismissAndFinishClickListener implements View.OnClickListener {
	final MainActivity activity;

	DismissAndFinishClickListener(MainActivity ma) {
		activity = ma;
	}

	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
