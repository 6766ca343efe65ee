/*
 * Fixes the exit dialog's third app icon to entry 2 of the app list.
 */
package com.dordevio.phototovideoconverter;

final class AppIcon3ClickListener extends AppIconClickListener {

	AppIcon3ClickListener(MainActivity mainActivity) {
		super(mainActivity, 2);
	}
}
