/* Stand-in for the Facebook Audience Network SDK: never loads an ad. */
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
	private static final int NO_FILL = 1001;

	private Listener listener;

	public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void loadAds() {
		// Calls onAdError before loadAds returns, unlike the SDK.
		reportNoAd();
	}

	public void loadAds(NativeAd.MediaCacheFlag flag) {
		reportNoAd();
	}

	/* Every load fails at once: no ad is served by this stand-in. */
	private void reportNoAd() {
		if (listener != null) {
			listener.onAdError(new AdError(NO_FILL, "No ad is served by this stand-in"));
		}
	}

	public interface Listener {
		void onAdsLoaded();

		void onAdError(AdError error);
	}
}
