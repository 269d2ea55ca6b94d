/* Stand-in for the Android Support Library's ActivityCompat: only what this app calls; hands on to the framework. */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Always asks the framework; the library's, below API 23, answers without asking.
		activity.requestPermissions(permissions, requestCode);
	}
}
