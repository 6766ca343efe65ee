/*
 * Fixes the exit dialog's second app icon to entry 1 of the app list.
 */
package com.dordevio.phototovideoconverter;

final class AppIcon2ClickListener extends AppIconClickListener {

	AppIcon2ClickListener(MainActivity mainActivity) {
		super(mainActivity, 1);
	}
}
