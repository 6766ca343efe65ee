/*
 * Stand-in for Google Play services' ad size: the one size the app names, a banner.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Holds no size; the public BANNER is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
