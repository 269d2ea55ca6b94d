/* Stand-in for the Facebook Audience Network SDK: never loads an ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/* Shows nothing: there are never any ads to scroll through. */
public class NativeAdScrollView extends View {
	public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
		super(context);
	}
}
