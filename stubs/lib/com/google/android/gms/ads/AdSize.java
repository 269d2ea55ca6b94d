/* Stand-in for the Google Mobile Ads SDK: never loads or shows an ad. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
