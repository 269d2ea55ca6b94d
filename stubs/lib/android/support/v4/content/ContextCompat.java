/* Stand-in for the Android Support Library's ContextCompat: only what this app calls; hands on to the framework. */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
	public static int checkSelfPermission(Context context, String permission) {
		// Needs API 23; the library's checks at any level and throws on null.
		return context.checkSelfPermission(permission);
	}
}
