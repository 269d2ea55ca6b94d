/*
 * Tests the contact details screen, opened with an intent whose string extras carry a name, phone
 * numbers and email addresses. Rows whose extra is empty or absent are hidden. A call icon starts
 * ACTION_CALL on its row's number when CALL_PHONE is granted and requests the permission when it
 * is not, and a message icon starts an smsto: intent. An email row opens a mail chooser and
 * finishes the screen, and back opens the contact list.
 */
package pearl.photo.dialer;

import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest {

	@Before
	public void allowed() throws Exception {
		// No provider is installed here, because the screen reads only from its intent's extras.
		PhoneData.grantAll();
	}

	/**
	 * setClass points any extras-only intent at CallActivity, and setup() takes the screen through
	 * create, start and resume.
	 */
	private static CallActivity open(Intent details) {
		return Robolectric.buildActivity(CallActivity.class,
				details.setClass(PhoneData.app(), CallActivity.class)).setup().get();
	}

	@Test
	public void emptyRowsAreHiddenAndTheIconsCallOrTextTheirRowsNumber() {
		// HPHONE is present but empty, and no email extras are given, so empty and absent values
		// can both be checked for hiding.
		CallActivity screen = open(new Intent().putExtra("NAME", "Ann Lee")
				.putExtra("MPHONE", "5550101").putExtra("WPHONE", "5550303").putExtra("HPHONE", ""));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.relmobileno).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.relworkno).getVisibility());
		// An empty home number hides its row just as a missing extra does.
		assertEquals(View.GONE, screen.findViewById(R.id.relhomeno).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.rel_email_main).getVisibility());

		screen.findViewById(R.id.img_call_mob).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550101", call.getDataString());
		screen.findViewById(R.id.img_call_work).performClick();
		assertEquals("tel:5550303", shadowOf(screen).getNextStartedActivity().getDataString());
		// The message icon on the work row sends an smsto: intent to the work number.
		screen.findViewById(R.id.ime_msg_work).performClick();
		Intent message = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, message.getAction());
		assertEquals("smsto:5550303", message.getDataString());

		// Without the phone permission, a call icon asks for it instead of calling.
		shadowOf(PhoneData.app()).denyPermissions(CALL_PHONE);
		screen.findViewById(R.id.img_call_work).performClick();
		assertArrayEquals(new String[] { CALL_PHONE }, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
		assertNotEquals(Intent.ACTION_CALL, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void anEmailRowOpensTheMailChooserAndBackOpensContact() {
		CallActivity screen = open(new Intent().putExtra("NAME", "Ann Lee")
				.putExtra("MPHONE", "5550101").putExtra("WEMAIL", "ann@work.example"));
		// Only WEMAIL is given, so only the work email row shows.
		assertEquals(View.GONE, screen.findViewById(R.id.relhomeemail).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.relworkemail).getVisibility());

		// Tapping the address starts a chooser that wraps ACTION_SEND with the address in
		// EXTRA_EMAIL. The screen finishes as it does.
		screen.findViewById(R.id.tx_workemail).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "ann@work.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(screen.isFinishing());

		// A second screen is opened because the first one is already finishing.
		CallActivity again = open(new Intent().putExtra("NAME", "Ann Lee").putExtra("MPHONE", "5550101"));
		again.onBackPressed();
		Intent back = shadowOf(again).getNextStartedActivity();
		// Back starts the contact list activity.
		assertEquals(Contact.class.getName(), back.getComponent().getClassName());
	}
}
