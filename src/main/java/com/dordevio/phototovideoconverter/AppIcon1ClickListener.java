/*
 * Fixes the exit dialog's first app icon to entry 0 of the app list.
 */
package com.dordevio.phototovideoconverter;

final class AppIcon1ClickListener extends AppIconClickListener {

	AppIcon1ClickListener(MainActivity mainActivity) {
		super(mainActivity, 0);
	}
}
