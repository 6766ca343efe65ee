/*
 * Holds the cell layout and thumbnail view of one ImageGridAdapter2 cell, which is stored as the
 * cell view's tag.
 */
package com.dordevio.phototovideoconverter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class ImageViewHolder {
	
	final ImageGridAdapter2 adapter;
	
	ImageViewHolder(ImageGridAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	RelativeLayout mainLayout;
	ImageView image;
}
