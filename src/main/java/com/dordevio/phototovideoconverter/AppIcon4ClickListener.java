/*
 * Fixes the exit dialog's fourth app icon to entry 3 of the app list.
 */
package com.dordevio.phototovideoconverter;

final class AppIcon4ClickListener extends AppIconClickListener {

	AppIcon4ClickListener(MainActivity mainActivity) {
		super(mainActivity, 3);
	}
}
