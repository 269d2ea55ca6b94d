/* Stand-in for the Google Mobile Ads SDK: never loads or shows an ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/* Loads nothing. */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false; the SDK's turns true after a load.
		return false;
	}

	public void show() {
	}
}
