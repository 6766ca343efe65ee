package com.dordevio.phototovideoconverter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a row's label and its three layouts: the row, the song name's and the icon's.
 */
public final class ViewHolder {
	TextView label;
	RelativeLayout songNameLayout;
	RelativeLayout iconLayout;
	RelativeLayout mainLayout;

	public ViewHolder()
	{
		
	}
}
