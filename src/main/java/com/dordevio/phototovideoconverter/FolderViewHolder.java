/*
 * Caches the layout, thumbnail and name views of one FolderAdapter cell, which is stored as the
 * cell view's tag.
 */
package com.dordevio.phototovideoconverter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FolderViewHolder {
	
	final FolderAdapter adapter;
	
	FolderViewHolder(FolderAdapter adapter) {
		this.adapter = adapter;
	}
	
	RelativeLayout mainLayout;
	ImageView thumb;
	TextView nameText;
}
