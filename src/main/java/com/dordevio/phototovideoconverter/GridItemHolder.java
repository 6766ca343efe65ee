/*
 * Keeps a grid cell's layout and image views in the cell's tag, so ImageGridAdapter.getView can
 * reuse recycled cells without looking them up again.
 */
package com.dordevio.phototovideoconverter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class GridItemHolder {
        RelativeLayout layout;
        ImageView image;

		final ImageGridAdapter adapter;
        
        GridItemHolder(ImageGridAdapter imageGridAdapter) {
        	this.adapter = imageGridAdapter;
        }
        
}
