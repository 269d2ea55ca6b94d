/*
 * Robolectric tests for adding a contact through AddActivity. They cover opening the form from the
 * keypad, saving the filled fields and saving a picked photo. They also check that the form stays
 * open when the name or number is missing, when WRITE_CONTACTS is denied or when the contacts
 * provider rejects the batch. PhoneData.install and grantAll run before each test, and the tests
 * expect no data rows at the start. rows() reads back what the form wrote.
 */
package pearl.photo.dialer;

import static android.Manifest.permission.WRITE_CONTACTS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;
import android.widget.EditText;

import host.PhoneContactsProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddContactTest {

	@Before
	public void phone() throws Exception {
		PhoneData.install();
		PhoneData.grantAll();
	}

	/** Every data row of the contacts stand-in, as "name|mimetype|value|type". */
	private static List<String> rows() {
		List<String> rows = new ArrayList<String>();
		// Ordered by _ID, so rows come back in the order they were inserted. The type column is
		// read as text, so a mobile row ends in "|2", the value of Phone.TYPE_MOBILE.
		try (Cursor c = PhoneData.app().getContentResolver().query(Data.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Data.MIMETYPE, Data.DATA1, Data.DATA2 }, null, null, Data._ID)) {
			while (c.moveToNext()) {
				rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
			}
		}
		return rows;
	}

	private static void type(AddActivity form, int field, String text) {
		((EditText) form.findViewById(field)).setText(text);
	}

	@Test
	public void keypadOpensTheFormWithTheNumberAndAFilledFormWritesTheContact() throws Exception {
		DialerAppActivity keypad = Robolectric.buildActivity(DialerAppActivity.class).setup().get();
		// Tapping five then two enters 52, which the form must receive as its mobile number.
		keypad.findViewById(R.id.five).performClick();
		keypad.findViewById(R.id.two).performClick();
		keypad.findViewById(R.id.addcontact).performClick();
		Intent open = shadowOf(keypad).getNextStartedActivity();
		assertEquals(AddActivity.class.getName(), open.getComponent().getClassName());

		AddActivity form = Robolectric.buildActivity(AddActivity.class, open).setup().get();
		assertEquals("52", ((EditText) form.findViewById(R.id.et_mobile_phone)).getText().toString());
		type(form, R.id.et_name, "Dana Cole");
		// The work number field stays hidden until its add link is tapped; isShown confirms the
		// tap revealed it.
		form.findViewById(R.id.tx_addworkno).performClick();
		assertTrue(form.findViewById(R.id.et_work_no).isShown());
		type(form, R.id.et_work_no, "5550300");
		type(form, R.id.et_home_mail, "dana@home.example");
		form.findViewById(R.id.btn_add).performClick();

		assertEquals("Contact is successfully added", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		List<String> rows = rows(); // name, mobile, work number, home mail: no rows for the empty fields
		assertEquals(4, rows.size());
		assertTrue(rows.contains("Dana Cole|" + Phone.CONTENT_ITEM_TYPE + "|52|" + Phone.TYPE_MOBILE));
		assertTrue(rows.contains("Dana Cole|" + Phone.CONTENT_ITEM_TYPE + "|5550300|" + Phone.TYPE_WORK));
		assertTrue(rows.contains("Dana Cole|" + Email.CONTENT_ITEM_TYPE + "|dana@home.example|" + Email.TYPE_HOME));
	}

	@Test
	public void aPickedPhotoIsSavedWithTheContact() throws Exception {
		// A real 20x20 PNG on disk, so the picked file can be decoded as an image.
		File picture = File.createTempFile("face", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		AddActivity form = Robolectric.buildActivity(AddActivity.class,
				new Intent().putExtra("conno", "5550400")).setup().get();
		form.findViewById(R.id.img_photo_con).performClick();
		IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		// Answers the picker the way a gallery would, with the file's Uri as the result data.
		shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		type(form, R.id.et_name, "Eve Park");
		form.findViewById(R.id.btn_add).performClick();
		try (Cursor photo = PhoneData.app().getContentResolver().query(Data.CONTENT_URI, new String[] { Photo.PHOTO },
				Data.MIMETYPE + " = ?", new String[] { Photo.CONTENT_ITEM_TYPE }, null)) {
			assertTrue(photo.moveToFirst());
			// Only checks that the stored blob is not empty, not which pixels it holds.
			assertTrue(photo.getBlob(0).length > 0);
		}
	}

	/** A contacts store that refuses every batch, as a full or failing one would. */
	public static class RefusingContacts extends PhoneContactsProvider {
		@Override
		public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
				throws OperationApplicationException {
			// Fails every batch, so a save that goes through applyBatch ends in an error that the
			// form must report instead of finishing.
			throw new OperationApplicationException("store refused the batch");
		}
	}

	@Test
	public void aContactThatCannotBeWrittenKeepsTheFormOpen() {
		AddActivity form = Robolectric.buildActivity(AddActivity.class,
				new Intent().putExtra("conno", "5550400")).setup().get();
		type(form, R.id.et_name, "Eve Park");

		// First click: with WRITE_CONTACTS denied, the form must ask for it, stay open and write
		// nothing.
		shadowOf(PhoneData.app()).denyPermissions(WRITE_CONTACTS);
		form.findViewById(R.id.btn_add).performClick();
		assertArrayEquals(new String[] { WRITE_CONTACTS }, shadowOf(form).getLastRequestedPermission().requestedPermissions);
		assertFalse(form.isFinishing());
		assertEquals(0, rows().size());

		shadowOf(PhoneData.app()).grantPermissions(WRITE_CONTACTS);
		// Second click, now allowed: the refusing provider takes over the contacts authority, so
		// the write fails and the form must toast and stay open.
		Robolectric.setupContentProvider(RefusingContacts.class, ContactsContract.AUTHORITY);
		form.findViewById(R.id.btn_add).performClick();
		assertEquals("Contact could not be added", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void anEmptyNameOrNumberIsToastedAndNothingWritten() {
		AddActivity form = Robolectric.buildActivity(AddActivity.class,
				new Intent().putExtra("conno", "")).setup().get();
		form.findViewById(R.id.btn_add).performClick();
		assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_name, "Dana Cole");
		form.findViewById(R.id.btn_add).performClick();
		assertEquals("Please enter number", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals(0, rows().size());
	}
}
