/*
 * Closes the music list without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.dordevio.phototovideoconverter;

import android.view.View;

final class MusicListCancelListener implements View.OnClickListener {

	final MusicList musicList;

	MusicListCancelListener(MusicList musicList) {
		this.musicList = musicList;
	}

	@Override
	public final void onClick(View v) {
		musicList.finish();
	}
}
