/*
 * Tests the keypad screen. Keys append characters to the number field, clear removes the last one
 * and a long press empties it. The call button toasts on an empty number and otherwise starts
 * ACTION_CALL, or requests CALL_PHONE when that is denied. Typed digits narrow the contact list,
 * and a tap on a contact confirms before calling. A first start without grants requests four
 * permissions and toasts the answer. Setup installs empty providers and leaves the grants to each
 * test.
 */
package pearl.photo.dialer;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {

	@Before
	public void phone() {
		// Grants are left to each test so that the last one can start with none.
		PhoneData.install();
	}

	@Test
	public void keysBuildTheNumberAndCallStartsTheCall() throws Exception {
		PhoneData.grantAll();
		DialerAppActivity keypad = Robolectric.buildActivity(DialerAppActivity.class).setup().get();
		EditText number = (EditText) keypad.findViewById(R.id.edittextnumber);

		// An empty number gives a toast and starts no activity.
		keypad.findViewById(R.id.call).performClick();
		// The expected toast keeps the spelling of the app's own message.
		assertEquals("Plese enter number!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(keypad).getNextStartedActivity());

		// The star key appends "*" and the hez key appends "#", as the resulting text shows.
		for (int key : new int[] { R.id.one, R.id.two, R.id.star, R.id.hez, R.id.zero, R.id.nine }) {
			keypad.findViewById(key).performClick();
		}
		assertEquals("12*#09", number.getText().toString());
		// Three clears drop the last three characters, 9, 0 and #, which turns "12*#09" into
		// "12*".
		keypad.findViewById(R.id.clear).performClick();
		keypad.findViewById(R.id.clear).performClick();
		keypad.findViewById(R.id.clear).performClick();
		assertEquals("12*", number.getText().toString());

		keypad.findViewById(R.id.call).performClick();
		Intent call = shadowOf(keypad).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number is dialled as typed, star included.
		assertEquals("tel:12*", call.getDataString());

		keypad.findViewById(R.id.clear).performLongClick();
		assertEquals("", number.getText().toString());
	}

	@Test
	public void typedDigitsNarrowTheContactsAndATapAsksBeforeCalling() throws Exception {
		PhoneData.grantAll();
		PhoneData.addContact("Ann Lee", "5550101");
		PhoneData.addContact("Bob Stone", "5550202");
		PhoneData.addContact("Cy Moss", "7770101");
		DialerAppActivity keypad = Robolectric.buildActivity(DialerAppActivity.class).setup().get();
		ListView list = (ListView) keypad.findViewById(R.id.listcontact);
		// With nothing typed, all three contacts are listed.
		assertEquals(3, list.getAdapter().getCount());

		// "01" keeps 5550101 and 7770101, which both contain it, and drops 5550202. No number
		// contains "015", so the list empties.
		keypad.findViewById(R.id.zero).performClick();
		keypad.findViewById(R.id.one).performClick();
		assertEquals(2, list.getAdapter().getCount());
		keypad.findViewById(R.id.five).performClick();
		assertEquals(0, list.getAdapter().getCount());
		// The long press empties the number, and 7 alone leaves only 7770101.
		keypad.findViewById(R.id.clear).performLongClick();
		keypad.findViewById(R.id.seven).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// Clearing the one digit brings back the full list.
		keypad.findViewById(R.id.clear).performClick();
		assertEquals(3, list.getAdapter().getCount());

		// Position 1 is Bob Stone. His dialog asks by name, and No leaves nothing started.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to call Bob Stone ?",
				((TextView) ask.findViewById(R.id.textView1)).getText().toString());
		ask.findViewById(R.id.btn_nocall).performClick();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(keypad).getNextStartedActivity());

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		ask = ShadowDialog.getLatestDialog();
		// Yes closes the dialog and dials the contact's stored number.
		ask.findViewById(R.id.btn_yescall).performClick();
		assertFalse(ask.isShowing());
		Intent call = shadowOf(keypad).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550202", call.getDataString());
	}

	@Test
	public void withoutThePhonePermissionACallAsksForItInsteadOfCalling() throws Exception {
		PhoneData.grantAll();
		// Every other grant is kept so the contact list still loads. Only CALL_PHONE is refused.
		shadowOf(PhoneData.app()).denyPermissions(CALL_PHONE);
		PhoneData.addContact("Ann Lee", "5550101");
		DialerAppActivity keypad = Robolectric.buildActivity(DialerAppActivity.class).setup().get();
		ListView list = (ListView) keypad.findViewById(R.id.listcontact);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btn_yescall).performClick();
		assertFalse(ask.isShowing());
		assertNotEquals(Intent.ACTION_CALL, shadowOf(keypad).getNextStartedActivity().getAction()); // the request
		assertArrayEquals(new String[] { CALL_PHONE }, shadowOf(keypad).getLastRequestedPermission().requestedPermissions);

		// A fresh keypad shows that the call button, not just the contact dialog, asks for the
		// permission.
		keypad = Robolectric.buildActivity(DialerAppActivity.class).setup().get();
		keypad.findViewById(R.id.five).performClick();
		keypad.findViewById(R.id.call).performClick();
		assertNotEquals(Intent.ACTION_CALL, shadowOf(keypad).getNextStartedActivity().getAction());
		assertArrayEquals(new String[] { CALL_PHONE }, shadowOf(keypad).getLastRequestedPermission().requestedPermissions);

		// Once allowed, the next tap calls, a # kept in the number.
		shadowOf(PhoneData.app()).grantPermissions(CALL_PHONE);
		// Once the permission is granted, # is appended to the 5 already typed.
		// getSchemeSpecificPart returns the decoded number, "5#".
		keypad.findViewById(R.id.hez).performClick();
		keypad.findViewById(R.id.call).performClick();
		assertEquals("5#", shadowOf(keypad).getNextStartedActivity().getData().getSchemeSpecificPart());
	}

	@Test
	public void withoutPermissionsTheFourAreRequestedAndTheAnswerToasted() {
		// A contact exists, but without READ_CONTACTS the list stays empty.
		PhoneData.addContact("Ann Lee", "5550101");
		DialerAppActivity keypad = Robolectric.buildActivity(DialerAppActivity.class).setup().get();
		assertEquals(0, ((ListView) keypad.findViewById(R.id.listcontact)).getAdapter().getCount());

		// The first start requests these four permissions in this order.
		PermissionsRequest asked = shadowOf(keypad).getLastRequestedPermission();
		String[] four = { WRITE_EXTERNAL_STORAGE, READ_CONTACTS, READ_CALL_LOG, CAMERA };
		assertArrayEquals(four, asked.requestedPermissions);

		int granted = PackageManager.PERMISSION_GRANTED;
		// The test feeds the answer back with the same request code. All four granted gives the
		// granted toast.
		keypad.onRequestPermissionsResult(asked.requestCode, four, new int[] { granted, granted, granted, granted });
		assertEquals("Permission Granted, Now you can access Write External Storage.", ShadowToast.getTextOfLatestToast());
		// Refusing only the third, READ_CALL_LOG, still gives the denied toast, whose text names
		// Write External Storage.
		keypad.onRequestPermissionsResult(asked.requestCode, four,
				new int[] { granted, granted, PackageManager.PERMISSION_DENIED, granted });
		assertEquals("Permission Denied, You cannot access Write External Storage.", ShadowToast.getTextOfLatestToast());
	}
}
