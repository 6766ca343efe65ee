/*
 * Shows the interstitial ad as soon as it has loaded, if the activity still holds a loaded ad. A
 * failed load is ignored.
 */
package com.dordevio.phototovideoconverter;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {

	final CreateVideoClickListener owner;

	InterstitialAdListener(CreateVideoClickListener outer) {
		this.owner = outer;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
	}

	@Override
	public final void onAdLoaded() {
		if (this.owner.activity.interstitialAd != null
				&& this.owner.activity.interstitialAd.isLoaded()) {
			this.owner.activity.interstitialAd.show();
		}
	}

}
