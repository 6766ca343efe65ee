/*
 * The list position is used directly as an index into MainActivity.videoPaths, so the list's rows
 * must follow that static list's order.
 */
package com.dordevio.phototovideoconverter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Hands the tapped video to a video player.
 */
final class VideoItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	VideoItemClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Sends a file Uri with a generic video type, so any installed player may take it.
		intent.setDataAndType(Uri.fromFile(new File(MainActivity.videoPaths.get(position))), "video/*");
		activity.startActivity(intent);
	}
}
