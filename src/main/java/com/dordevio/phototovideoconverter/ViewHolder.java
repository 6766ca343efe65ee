package com.dordevio.phototovideoconverter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a row's label and three nested layouts.
 */
public final class ViewHolder {
	TextView label;
	RelativeLayout thirdLayout;
	RelativeLayout secondLayout;
	RelativeLayout firstLayout;

	public ViewHolder()
	{
		
	}
}
