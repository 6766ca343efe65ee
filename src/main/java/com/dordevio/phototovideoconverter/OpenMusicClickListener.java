/*
 * Opens the music list for a result. Request code 100 lets the activity tell this reply, which
 * carries songIndex, from its other results.
 */
package com.dordevio.phototovideoconverter;

import android.content.Intent;
import android.view.View;

final class OpenMusicClickListener implements View.OnClickListener {

	final MainActivity activity;

	OpenMusicClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(this.activity, MusicList.class);
		this.activity.startActivityForResult(i, 100);
	}

}
