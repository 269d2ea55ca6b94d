package pearl.photo.dialer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import host.PhoneCallLogProvider;
import host.PhoneContactsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone around the app in tests: its contacts, its call log and the user's permission grants. */
class PhoneData {

	/**
	 * The application the tests run the screens in.
	 */
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Registers the contacts and call-log stand-ins, empty. */
	static void install() {
		// Registered under the platform authorities, so the app's ContactsContract and CallLog
		// queries reach them.
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(PhoneCallLogProvider.class, CallLog.AUTHORITY);
	}

	/** Grants every permission the manifest asks for, as the user's "Allow" would. */
	static void grantAll() throws Exception {
		// Reads the requested permissions from the package manager, so a permission added to the
		// manifest is granted here with no edit.
		shadowOf(app()).grantPermissions(app().getPackageManager()
				.getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
	}

	/** Adds a contact with a name and a mobile number; returns its contact id. */
	static long addContact(String name, String mobile) {
		// The new raw contact's id is also the id the data rows attach to.
		long id = ContentUris.parseId(app().getContentResolver().insert(RawContacts.CONTENT_URI, new ContentValues()));
		// A name row takes no type, hence 0.
		addData(id, StructuredName.CONTENT_ITEM_TYPE, name, 0);
		addData(id, Phone.CONTENT_ITEM_TYPE, mobile, Phone.TYPE_MOBILE);
		return id;
	}

	static void addData(long contactId, String mimetype, String value, int type) {
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, contactId);
		values.put(Data.MIMETYPE, mimetype);
		// DATA1 holds the value (name, number or address) and DATA2 its type, such as mobile or
		// home.
		values.put(Data.DATA1, value);
		values.put(Data.DATA2, type);
		app().getContentResolver().insert(Data.CONTENT_URI, values);
	}

	static void addCall(String number, int type, long date) {
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.NUMBER, number);
		values.put(CallLog.Calls.TYPE, type);
		values.put(CallLog.Calls.DATE, date);
		// Every call lasts 30 seconds; the tests check none of the durations.
		values.put(CallLog.Calls.DURATION, 30);
		app().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
	}
}
