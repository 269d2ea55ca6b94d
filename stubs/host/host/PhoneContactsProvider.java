// Stand-in for the phone's contacts provider (ContactsContract), in-memory SQLite; only what
// the app and its tests use.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;

/**
 * A contact is its raw contact: contact_id is raw_contact_id. Its display name is the data1 of
 * its StructuredName row. The framework's AUTHORITY and CONTENT_URI constants give the paths
 * (UriMatcher drops their leading '/').
 */
public class PhoneContactsProvider extends ContentProvider {

	private static final String RAW_CONTACTS_TABLE = "raw_contacts";
	private static final String DATA_TABLE = "data";
	private static final String DATA_VIEW = "data_view";
	private static final String PHONE_VIEW = "phone_view";
	private static final String LOOKUP_VIEW = "phone_lookup_view";

	private static final int RAW_CONTACTS = 1;
	private static final int DATA = 2;
	private static final int PHONES = 3;
	private static final int PHONE_LOOKUP = 4;

	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		String authority = ContactsContract.AUTHORITY;
		MATCHER.addURI(authority, RawContacts.CONTENT_URI.getPath(), RAW_CONTACTS);
		MATCHER.addURI(authority, Data.CONTENT_URI.getPath(), DATA);
		MATCHER.addURI(authority, Phone.CONTENT_URI.getPath(), PHONES);
		MATCHER.addURI(authority, PhoneLookup.CONTENT_FILTER_URI.getPath() + "/*", PHONE_LOOKUP);
	}

	private static final String CREATE_RAW_CONTACTS = "CREATE TABLE " + RAW_CONTACTS_TABLE + " ("
			+ RawContacts._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ RawContacts.ACCOUNT_TYPE + " TEXT, "
			+ RawContacts.ACCOUNT_NAME + " TEXT)";

	private static final String CREATE_DATA = "CREATE TABLE " + DATA_TABLE + " ("
			+ Data._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ Data.RAW_CONTACT_ID + " INTEGER, "
			+ Data.MIMETYPE + " TEXT, "
			+ Data.DATA1 + " TEXT, "
			+ Data.DATA2 + " TEXT, "
			+ Data.DATA15 + " BLOB, "
			+ Data.IS_SUPER_PRIMARY + " INTEGER)";

	// Every data row, with its contact id and its contact's name. A view cannot take bound
	// parameters, so the mimetypes here are the framework's constants, quoted by sqlEscapeString.
	private static final String CREATE_DATA_VIEW = "CREATE VIEW " + DATA_VIEW + " AS SELECT "
			+ "d." + Data._ID + " AS " + Data._ID + ", "
			+ "d." + Data.RAW_CONTACT_ID + " AS " + Data.CONTACT_ID + ", "
			+ "d." + Data.RAW_CONTACT_ID + " AS " + Data.RAW_CONTACT_ID + ", "
			+ "d." + Data.MIMETYPE + " AS " + Data.MIMETYPE + ", "
			+ "d." + Data.DATA1 + " AS " + Data.DATA1 + ", "
			+ "d." + Data.DATA2 + " AS " + Data.DATA2 + ", "
			+ "d." + Data.DATA15 + " AS " + Data.DATA15 + ", "
			+ "d." + Data.IS_SUPER_PRIMARY + " AS " + Data.IS_SUPER_PRIMARY + ", "
			+ "d." + Phone.NUMBER + " AS " + PhoneLookup.NUMBER + ", "
			+ "d." + Phone.TYPE + " AS " + PhoneLookup.TYPE + ", "
			+ "(SELECT n." + StructuredName.DISPLAY_NAME + " FROM " + DATA_TABLE + " n"
			+ " WHERE n." + Data.RAW_CONTACT_ID + " = d." + Data.RAW_CONTACT_ID
			+ " AND n." + Data.MIMETYPE + " = "
			+ DatabaseUtils.sqlEscapeString(StructuredName.CONTENT_ITEM_TYPE)
			+ " ORDER BY n." + Data._ID + " LIMIT 1) AS " + Phone.DISPLAY_NAME
			+ " FROM " + DATA_TABLE + " d";

	private static final String CREATE_PHONE_VIEW = "CREATE VIEW " + PHONE_VIEW + " AS SELECT * FROM "
			+ DATA_VIEW + " WHERE " + Data.MIMETYPE + " = "
			+ DatabaseUtils.sqlEscapeString(Phone.CONTENT_ITEM_TYPE);

	// One row per contact and number, so a contact with the same number twice comes once.
	private static final String CREATE_LOOKUP_VIEW = "CREATE VIEW " + LOOKUP_VIEW + " AS SELECT DISTINCT "
			+ Data.CONTACT_ID + " AS " + PhoneLookup._ID + ", "
			+ Phone.DISPLAY_NAME + " AS " + PhoneLookup.DISPLAY_NAME + ", "
			+ PhoneLookup.NUMBER + " FROM " + PHONE_VIEW;

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL(CREATE_RAW_CONTACTS);
		db.execSQL(CREATE_DATA);
		db.execSQL(CREATE_DATA_VIEW);
		db.execSQL(CREATE_PHONE_VIEW);
		db.execSQL(CREATE_LOOKUP_VIEW);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		String view;
		switch (MATCHER.match(uri)) {
		case DATA:
			view = DATA_VIEW;
			break;
		case PHONES:
			view = PHONE_VIEW;
			break;
		case PHONE_LOOKUP:
			// The number is a value: it is bound after the caller's own arguments.
			view = LOOKUP_VIEW;
			// Exact text match; the phone's provider compares numbers loosely, so a differently
			// formatted number is missed here.
			selection = DatabaseUtils.concatenateWhere(selection, PhoneLookup.NUMBER + " = ?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
					new String[] { uri.getLastPathSegment() });
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return db.query(view, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// Null for every URI; the phone's provider names each one's MIME type.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// _ID is the null-column hack, so an empty values still inserts a row.
		switch (MATCHER.match(uri)) {
		case RAW_CONTACTS:
			return ContentUris.withAppendedId(RawContacts.CONTENT_URI,
					db.insertOrThrow(RAW_CONTACTS_TABLE, RawContacts._ID, values));
		case DATA:
			return ContentUris.withAppendedId(Data.CONTENT_URI,
					db.insertOrThrow(DATA_TABLE, Data._ID, values));
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// The phone's provider updates and deletes rows; here both throw.
		throw new UnsupportedOperationException("The app only inserts and reads contacts");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The app only inserts and reads contacts");
	}
}
