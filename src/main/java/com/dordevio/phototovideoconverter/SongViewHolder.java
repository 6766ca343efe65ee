/*
 * Caches the row layouts and the name text view of one SongAdapter row, which is stored as the row
 * view's tag.
 */
package com.dordevio.phototovideoconverter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class SongViewHolder {
	
	final SongAdapter adapter;
	
	SongViewHolder(SongAdapter adapter) {
		this.adapter = adapter;
	}
	
	RelativeLayout mainLayout;
	RelativeLayout songNameLayout;
	TextView songNameText;
	RelativeLayout iconLayout;
}
