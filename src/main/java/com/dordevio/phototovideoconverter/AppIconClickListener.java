/*
 * Each numbered subclass only picks an index, and all the work happens here on tap.
 */
package com.dordevio.phototovideoconverter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of one entry of MainActivity.appInfos, the app under the tapped icon of the exit
 * dialog.
 */
class AppIconClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final int index;

	AppIconClickListener(MainActivity mainActivity, int index) {
		this.activity = mainActivity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		// The static list is read at tap time, not at construction, so a tap sees whatever list
		// appInfos holds at that moment.
		String url = MainActivity.appInfos.get(index).getAppUrl();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
