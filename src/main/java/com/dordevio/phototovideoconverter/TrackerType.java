/*
 * Lists three tracker kinds as enum constants: app, global and ecommerce.
 */
package com.dordevio.phototovideoconverter;

public enum TrackerType {
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
}
