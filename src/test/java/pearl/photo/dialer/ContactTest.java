/*
 * Tests the contact list screen over the seeded contacts provider. It checks that rows are sorted
 * by name, that search text narrows them, and that tapping a row opens the details screen with one
 * extra for each number and email type. It also checks that the bottom bar starts the keypad, call
 * log and settings screens.
 */
package pearl.photo.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	@Before
	public void phone() throws Exception {
		PhoneData.install();
		PhoneData.grantAll();
	}

	@Test
	public void listsSearchesAndOpensDetails() {
		// Zoe is inserted before Ann but listed after her, so the order follows the name and not
		// the insert order.
		PhoneData.addContact("Zoe Hart", "5550199");
		long ann = PhoneData.addContact("Ann Lee", "5550101");
		// Ann's added home number and email feed the HPHONE and HEMAIL extras checked below.
		PhoneData.addData(ann, Phone.CONTENT_ITEM_TYPE, "5550111", Phone.TYPE_HOME);
		PhoneData.addData(ann, Email.CONTENT_ITEM_TYPE, "ann@home.example", Email.TYPE_HOME);

		Contact screen = Robolectric.buildActivity(Contact.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.list_contact);
		// Ann has two numbers and fills two rows, so two contacts give three rows. The search for
		// "ann" below confirms this.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Ann Lee", ((BlockFields) list.getAdapter().getItem(0)).getName());
		assertEquals("Zoe Hart", ((BlockFields) list.getAdapter().getItem(2)).getName());

		((EditText) screen.findViewById(R.id.et_search)).setText("zOE");
		assertEquals(1, list.getAdapter().getCount());
		((EditText) screen.findViewById(R.id.et_search)).setText("ann");
		assertEquals(2, list.getAdapter().getCount());

		// The tapped row sends all of Ann's data, both numbers and the email. A type she lacks,
		// such as work, gives a null extra.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(CallActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("Ann Lee", details.getStringExtra("NAME"));
		assertEquals("5550101", details.getStringExtra("MPHONE"));
		assertEquals("5550111", details.getStringExtra("HPHONE"));
		assertEquals("ann@home.example", details.getStringExtra("HEMAIL"));
		assertNull(details.getStringExtra("WPHONE"));
	}

	@Test
	public void bottomBarOpensTheOtherScreens() {
		Contact screen = Robolectric.buildActivity(Contact.class).setup().get();
		screen.findViewById(R.id.btn_keypad).performClick();
		Intent keypad = shadowOf(screen).getNextStartedActivity();
		assertEquals(DialerAppActivity.class.getName(), keypad.getComponent().getClassName());
		// The mask checks that the CLEAR_TOP bit is set, whatever other flags are also set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, keypad.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		screen.findViewById(R.id.btn_calllog).performClick();
		assertEquals(ActivityCallLog.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.btn_setting).performClick();
		assertEquals(Setting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
