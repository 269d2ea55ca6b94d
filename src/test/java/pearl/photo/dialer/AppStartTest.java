/*
 * Checks that the app's launcher entry opens the keypad screen with every phone row listed in name
 * order. The launch intent is taken from the package manager, so the test follows the manifest
 * instead of naming the activity.
 */
package pearl.photo.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensKeypadListingTheContacts() throws Exception {
		PhoneData.install();
		PhoneData.grantAll();
		PhoneData.addContact("Bob Stone", "5550102");
		// Added out of name order: the assertions expect the second-added contact at index 0 and
		// the first-added contact's number at index 1.
		PhoneData.addContact("Ann Lee", "5550101");

		Intent launch = PhoneData.app().getPackageManager()
				.getLaunchIntentForPackage(PhoneData.app().getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		assertTrue(screen instanceof DialerAppActivity);
		ListView list = (ListView) screen.findViewById(R.id.listcontact);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ann Lee", ((BlockFields) list.getAdapter().getItem(0)).getName());
		assertEquals("5550102", ((BlockFields) list.getAdapter().getItem(1)).getPhoneNo());
	}
}
