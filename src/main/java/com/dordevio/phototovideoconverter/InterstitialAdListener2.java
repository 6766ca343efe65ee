/*
 * Shows the activity's interstitial ad as soon as it finishes loading; a failed load is ignored,
 * so nothing is shown.
 */
package com.dordevio.phototovideoconverter;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener2 extends AdListener {

	final MainActivity activity;
	
	InterstitialAdListener2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onAdLoaded() {

		if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
