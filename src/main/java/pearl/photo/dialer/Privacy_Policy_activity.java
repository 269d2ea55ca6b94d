/*
 * Opens a full-screen portrait screen that loads the privacy policy page at PRIVACY_URL.
 */
package pearl.photo.dialer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Shows the privacy policy page that Settings links to.
 */
public class Privacy_Policy_activity extends Activity {

	public static final String PRIVACY_URL = "http://www.sample-developer.example/privacy.html";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The WebView is built in code and is the whole content view, so no layout resource is
		// used.
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(PRIVACY_URL);
	}
}
