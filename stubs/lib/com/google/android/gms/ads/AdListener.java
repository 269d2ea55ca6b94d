/* Stand-in for the Google Mobile Ads SDK: never loads or shows an ad. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
