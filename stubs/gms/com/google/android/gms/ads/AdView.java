/*
 * Stand-in for Google Play services' banner view. No ad server is here, so a load gets no ad and
 * the banner takes no room on the screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Size and unit id go unchecked here; the public class throws when either is unset.
	 */
	public void loadAd(AdRequest request) {
	}

	/** No ad was loaded, so there is nothing to let go of. */
	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
