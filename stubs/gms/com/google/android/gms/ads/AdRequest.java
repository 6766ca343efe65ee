/*
 * Stand-in for Google Play services' ad request (play-services-ads is served by no registry
 * here). It carries nothing: there is no ad server to ask.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
