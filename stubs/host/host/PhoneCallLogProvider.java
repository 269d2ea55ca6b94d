// Stand-in for the phone's call-log provider (CallLog), in-memory SQLite; only what the app
// and its tests use.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.CallLog.Calls;

/**
 * One table, calls. Its date column is INTEGER, so a text argument in "date >= ?" takes the
 * column's affinity and compares as a number.
 */
public class PhoneCallLogProvider extends ContentProvider {

	private static final String CALLS_TABLE = "calls";

	private static final int CALLS = 1;

	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		// UriMatcher drops the path's leading '/'.
		MATCHER.addURI(CallLog.AUTHORITY, Calls.CONTENT_URI.getPath(), CALLS);
	}

	private static final String CREATE_CALLS = "CREATE TABLE " + CALLS_TABLE + " ("
			+ Calls._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ Calls.NUMBER + " TEXT, "
			+ Calls.TYPE + " INTEGER, "
			+ Calls.DATE + " INTEGER, "
			+ Calls.DURATION + " INTEGER)";

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL(CREATE_CALLS);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// Null here; the phone's provider gives Calls.CONTENT_TYPE.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// _ID is the null-column hack, so an empty values still inserts a row.
		long id = db.insertOrThrow(table(uri), Calls._ID, values);
		return ContentUris.withAppendedId(Calls.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), selection, selectionArgs);
	}

	private static String table(Uri uri) {
		// Only the calls directory matches; the phone's provider also takes one call's URI.
		if (MATCHER.match(uri) != CALLS) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return CALLS_TABLE;
	}
}
