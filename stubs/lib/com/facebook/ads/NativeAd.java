/* Stand-in for the Facebook Audience Network SDK: never loads an ad. */
package com.facebook.ads;

public class NativeAd {
	/**
	 * Cannot be built, unlike the SDK's.
	 */
	private NativeAd() {
	}

	public enum MediaCacheFlag {
		NONE, ALL
	}
}
