/* Stand-in for the Facebook Audience Network SDK: never loads an ad. */
package com.facebook.ads;

public class NativeAdView {
	private NativeAdView() {
	}

	public enum Type {
		HEIGHT_120
	}
}
