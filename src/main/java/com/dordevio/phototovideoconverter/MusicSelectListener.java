/*
 * Returns the tapped song's list position as the "songIndex" extra with RESULT_OK to the activity
 * that opened the music list, then closes the list.
 */
package com.dordevio.phototovideoconverter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MusicSelectListener implements AdapterView.OnItemClickListener {

	final MusicList musicList;

	MusicSelectListener(MusicList musicList) {
		this.musicList = musicList;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// This intent only carries the result; naming MainActivity here does not start it.
		Intent i = new Intent(musicList.getApplicationContext(),
				MainActivity.class);
		i.putExtra("songIndex", position);

		musicList.setResult(Activity.RESULT_OK, i);
		musicList.finish();
	}

}
