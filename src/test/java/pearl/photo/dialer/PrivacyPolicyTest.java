/*
 * Checks that the settings privacy row starts the policy activity. That activity, built from the
 * exact intent that was started, loads the policy page into a WebView.
 */
package pearl.photo.dialer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

	@Test
	public void settingsPrivacyRowOpensThePolicyPage() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.linPrivacy).performClick();
		Intent started = shadowOf(setting).getNextStartedActivity();
		assertEquals(Privacy_Policy_activity.class.getName(), started.getComponent().getClassName());

		// The page is built from the intent the settings screen actually started.
		Privacy_Policy_activity page = Robolectric.buildActivity(Privacy_Policy_activity.class, started).setup().get();
		ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
		// The WebView is the first child of the content frame, meaning it is the page's content
		// view.
		WebView web = (WebView) content.getChildAt(0);
		assertEquals("http://www.sample-developer.example/privacy.html", shadowOf(web).getLastLoadedUrl());
	}
}
