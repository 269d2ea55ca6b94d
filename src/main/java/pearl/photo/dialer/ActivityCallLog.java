/*
 * Shows the device call log in two lists: calls since local midnight today, read on the UI thread
 * in onCreate, and calls since midnight seven days ago, read by getContactTask when the user
 * switches to the all-calls view. Both loads walk the CallLog provider newest first, look up each
 * number's display name through PhoneLookup, wrap the data in ContactBean objects, sort them and
 * hand them to ContanctAdapter. Tapping a row in either list opens a confirmation dialog whose Yes
 * button starts a direct call, or asks for CALL_PHONE first. The "IMG_Back" preference picks one
 * of four drawable sets for the screen and the dialog, and the navigation buttons set the shared
 * field i to 10, which ends any load loop still running.
 */
package pearl.photo.dialer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ActivityCallLog extends Activity {
	private ListView listView;
	private ListView listView_today;
	String selection;
	/**
	 * Cursor for the per-row name lookup in the background task; cursors below plays the same role
	 * in onCreate, so the two loads never share a lookup cursor.
	 */
	Cursor cursor;
	/**
	 * Rows for the all-calls view. onPreExecute replaces it with a new empty list at the start of
	 * every background load, the worker thread fills it, and onPostExecute reads it after the load
	 * ends.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	/**
	 * Rows for today's view, filled once in onCreate and never cleared, since that load runs only
	 * at creation.
	 */
	private List<ContactBean> list_today = new ArrayList<ContactBean>();
	String dialog;
	Cursor cursors;
	ProgressDialog progressDialog;
	Button calllog, contact, keypad,setting;
	
	/**
	 * Display name from the latest lookup in the background loop; contactNames below is the
	 * onCreate counterpart. Both are reset to null before each row's lookup result is read.
	 */
	String contactName = null;
	String contactNames = null;
	Dialog calldialog;
	/**
	 * Stop flag for both load loops: the navigation buttons set it to 10, and each loop checks it
	 * before every row. volatile makes a write from the UI thread visible to the worker thread
	 * running doInBackground.
	 */
	volatile int i = 0;
	boolean longchekthem = true;
	/**
	 * Default preferences, read for "IMG_Back" in onCreate and again inside each row-click
	 * listener, so a theme stored while the screen is open shows up in the next confirmation
	 * dialog.
	 */
	SharedPreferences sharedpref;

	LinearLayout linMainSetting;
	RelativeLayout relBtnCall, relBtnContact, relBtnKeypad, relBtnSetting;

	/**
	 * Builds the whole screen in one pass: window setup, optional ad, theme, the synchronous load
	 * of today's calls, and the listeners for rows and for the today/all toggles. The all-calls
	 * list stays empty until its toggle is tapped.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView or the platform throws, so the
		// window setup comes first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.call_log_activity);
		// The banner is added only when arrowconst.isActive_adMob is set, into the RelativeLayout
		// with id adView. Any exception while building or loading it is swallowed, so the call log
		// still loads without an ad.
		if (arrowconst.isActive_adMob) {
			try {
				// Create an ad.
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
				layout.addView(adView);
				// Create an ad request.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Start loading the ad.
				adView.loadAd(adRequest);
			} catch (Exception e) {

			}
		}
		
		linMainSetting = (LinearLayout) findViewById(R.id.linCallSetting);
		relBtnCall = (RelativeLayout) findViewById(R.id.relbtcalll);
		relBtnContact = (RelativeLayout) findViewById(R.id.relbtcont);
		relBtnKeypad = (RelativeLayout) findViewById(R.id.relbtkey);
		relBtnSetting = (RelativeLayout) findViewById(R.id.relbtset);

		calllog = (Button) findViewById(R.id.btn_calllog);
		contact = (Button) findViewById(R.id.btn_contact);
		// Each navigation button sets i to 10 before leaving, then starts its screen with
		// FLAG_ACTIVITY_CLEAR_TOP. If an instance of the target is already in the task, it is
		// brought forward and the activities above it are finished, rather than a second copy
		// being stacked. The calllog button gets no listener here.
		contact.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				i = 10;
				Intent ini = new Intent(ActivityCallLog.this, Contact.class);
				ini.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ini);

			}
		});
		keypad = (Button) findViewById(R.id.btn_keypad);
		keypad.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				i = 10;
				Intent inic = new Intent(ActivityCallLog.this,
						DialerAppActivity.class);
				inic.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inic);

			}
		});

		setting = (Button) findViewById(R.id.btn_setting);
		setting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				i = 10;
				Intent inic = new Intent(ActivityCallLog.this, Setting.class);
				inic.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inic);

			}
		});

		// "IMG_Back" defaults to 15, so with nothing stored the fourth drawable set applies.
		// Values map in blocks of five: 0–4 use the t1 drawables, 5–9 t2, 10–14 t3 and 15–19 t4,
		// and any other value leaves the backgrounds from the layout. Each test reads the same
		// stored value, so at most one block runs. Example: a stored 7 matches only the test for 7
		// and applies bg_theme2 with the t2 buttons.
		sharedpref = PreferenceManager.getDefaultSharedPreferences(this);
		if (sharedpref.getInt("IMG_Back", 15) == 0) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_them1);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_1);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 1) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_them1);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_1);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);

			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 2) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_them1);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_1);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);

			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 3) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_them1);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_1);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);

			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 4) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_them1);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_1);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);

			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);

		}

		if (sharedpref.getInt("IMG_Back", 15) == 5) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme2);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_2);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);

			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 6) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme2);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_2);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);

			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 7) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme2);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_2);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);

			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 8) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme2);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_2);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);

			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 9) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme2);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_2);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);

			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);

		}

		if (sharedpref.getInt("IMG_Back", 15) == 10) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme3);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_3);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);

			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 11) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme3);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_3);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);

			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 12) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme3);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_3);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);

			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 13) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme3);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_3);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);

			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 14) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme3);

			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);

			relBtnCall.setBackgroundResource(R.drawable.btn_hover_3);

			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);

			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);

		}

		// The 15–19 blocks give linMainSetting and relBtnCall no background, so both keep the
		// layout's own. The call-log button takes the btn_calllog_h_t4 drawable instead of a hover
		// background on its container.
		if (sharedpref.getInt("IMG_Back", 15) == 15) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme4);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_h_t4);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 16) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme4);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_h_t4);

		}

		if (sharedpref.getInt("IMG_Back", 15) == 17) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme4);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_h_t4);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 18) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme4);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_h_t4);

		}
		if (sharedpref.getInt("IMG_Back", 15) == 19) {
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relcalllog);
			r.setBackgroundResource(R.drawable.bg_theme4);

			keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_h_t4);

		}

		// This list is the all-calls view; it gets its adapter only in
		// getContactTask.onPostExecute.
		listView = (ListView) findViewById(R.id.list);

		// The provider orders rows by DATE descending. The single selection argument is today's
		// midnight in epoch milliseconds as a string, so only calls on or after local midnight
		// today match.
		String strOrders = android.provider.CallLog.Calls.DATE + " DESC";
		String timestaps = String.valueOf(getTodayTimestamps());

		// A projection of null returns all columns. Only NUMBER, TYPE and DATE are read, and their
		// indexes are looked up once before the loop. The cursor is closed below, so the activity
		// does not manage it (a restart would requery a managed cursor, and a closed one throws).
		Cursor managedCursors = getContentResolver().query(
				android.provider.CallLog.Calls.CONTENT_URI, null, // columns to
																	// return
				android.provider.CallLog.Calls.DATE + ">= ?",
				new String[] { timestaps }, // selection,selectionArgs
				strOrders);
		int numbers = managedCursors
				.getColumnIndex(android.provider.CallLog.Calls.NUMBER);
		int types = managedCursors
				.getColumnIndex(android.provider.CallLog.Calls.TYPE);
		int dates = managedCursors
				.getColumnIndex(android.provider.CallLog.Calls.DATE);

		// moveToNext runs before the flag test, so the loop ends at the last row or when i reaches
		// 10, whichever comes first. For a new activity instance i starts at 0.
		while (managedCursors.moveToNext() && i != 10) {
			String phNums = managedCursors.getString(numbers);
			String callTypeCodes = managedCursors.getString(types);
			String strcallDates = managedCursors.getString(dates);
			// DATE is read as a string and parsed as epoch milliseconds. A value that is not a
			// number makes Long.valueOf throw NumberFormatException, and Integer.parseInt below
			// does the same for TYPE. Nothing here catches either, so onCreate ends with that
			// exception.
			Date callDates = new Date(Long.valueOf(strcallDates));
			String callTypes = null;
			int callcodes = Integer.parseInt(callTypeCodes);
			// Only outgoing, incoming and missed codes get a label ("outi", "ini", "missi"). Any
			// other type code, such as a rejected call, leaves callTypes null for the adapter.
			switch (callcodes) {
			case android.provider.CallLog.Calls.OUTGOING_TYPE:
				callTypes = "outi";
				break;

			case android.provider.CallLog.Calls.INCOMING_TYPE:
				callTypes = "ini";
				break;

			case android.provider.CallLog.Calls.MISSED_TYPE:
				callTypes = "missi";
				break;
			}
			try {
				// The number is URL-encoded into the PhoneLookup filter path and only DISPLAY_NAME
				// is requested; when several contacts match, the first row's name is used.
				Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
						Uri.encode(phNums));
				cursors = getContentResolver().query(uri,
						new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null,
						null);
				// Reset for each row, so a number with no matching contact gets a null name rather
				// than the previous row's. Exceptions from the lookup are caught and ignored, and
				// the row is still added below.
				contactNames = null;
				if (cursors.moveToFirst()) {
					contactNames = cursors.getString(cursors
							.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
				}
				if (cursors != null && !cursors.isClosed()) {
					cursors.close();
				}
			} catch (Exception ex) {

			}

			// Each row keeps both the raw DATE string (setDate) and the parsed Date (setCallDate),
			// and rows are appended in provider order, newest first.
			ContactBean objContacts = new ContactBean();
			objContacts.setName(contactNames);
			objContacts.setPhoneNo(phNums);
			objContacts.setDate(strcallDates);
			objContacts.setType(callTypes);
			// setCallDate receives the call's Date; the raw millis string goes to setDate.
			objContacts.setCallDate(callDates);

			list_today.add(objContacts);

		}
		// Closed once the loop ends, whether it ran to the last row or stopped on the flag.
		managedCursors.close();

		// The adapter is created over list_today before the sort below, and the sort then reorders
		// that same list object in place.
		ContanctAdapter objAdapters = new ContanctAdapter(this,
				R.layout.alluser_row, list_today);
		listView_today = (ListView) findViewById(R.id.list_today);
		listView_today.setAdapter(objAdapters);
		if (list_today != null) {
			if (list_today.size() != 0) {
				// The comparator orders by getdate() ascending, and the reverse then flips the
				// list to descending. Example: rows whose getdate() values compare as 100, 300,
				// 200 become 100, 200, 300 after the sort and 300, 200, 100 after the reverse. The
				// size check skips both steps for an empty list.
				Collections.sort(list_today, new Comparator<ContactBean>() {
					public int compare(ContactBean o1, ContactBean o2) {
						return o1.getdate().compareTo(o2.getdate());
					}
				});
				Collections.reverse(list_today);
			}
		}

		// The number and name come from the tapped row's tvphone and tvcontname views, not from
		// list_today, so the dialog uses exactly the text the row shows. A new Dialog is built on
		// every tap and kept in calldialog for the Yes and No listeners.
		listView_today
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> listview, View v,
							int position, long id) {

						TextView txtnum = (TextView) v
								.findViewById(R.id.tvphone);
						TextView txtname = (TextView) v
								.findViewById(R.id.tvcontname);
						final String num = txtnum.getText().toString();

						calldialog = new Dialog(ActivityCallLog.this);
						calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

						calldialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(
										android.graphics.Color.TRANSPARENT));
						calldialog.setContentView(R.layout.bscreen);

						TextView t = (TextView) calldialog
								.findViewById(R.id.textView1);
						// When the row's name view is empty, the prompt names the number text
						// instead of a contact.
						if (txtname.getText().length() > 0) {
							t.setText("Are you sure you want to call "
									+ txtname.getText().toString() + " ?");
						} else {
							t.setText("Are you sure you want to call " + num
									+ " ?");

						}
						Button yes = (Button) calldialog
								.findViewById(R.id.btn_yescall);
						Button no = (Button) calldialog
								.findViewById(R.id.btn_nocall);
						RelativeLayout rlmain = (RelativeLayout) calldialog
								.findViewById(R.id.relcalldialogmain);
						// The dialog's buttons and background follow the same five-value blocks as
						// the screen theme, but here all four sets style all three views. Values
						// outside 0–19 keep the bscreen layout's own backgrounds.
						if (sharedpref.getInt("IMG_Back", 15) == 0) {
							yes.setBackgroundResource(R.drawable.call_yes_t1);
							no.setBackgroundResource(R.drawable.call_no_t1);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 1) {
							yes.setBackgroundResource(R.drawable.call_yes_t1);
							no.setBackgroundResource(R.drawable.call_no_t1);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 2) {
							yes.setBackgroundResource(R.drawable.call_yes_t1);
							no.setBackgroundResource(R.drawable.call_no_t1);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 3) {
							yes.setBackgroundResource(R.drawable.call_yes_t1);
							no.setBackgroundResource(R.drawable.call_no_t1);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 4) {
							yes.setBackgroundResource(R.drawable.call_yes_t1);
							no.setBackgroundResource(R.drawable.call_no_t1);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 5) {
							yes.setBackgroundResource(R.drawable.call_yes_t2);
							no.setBackgroundResource(R.drawable.call_no_t2);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 6) {
							yes.setBackgroundResource(R.drawable.call_yes_t2);
							no.setBackgroundResource(R.drawable.call_no_t2);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 7) {
							yes.setBackgroundResource(R.drawable.call_yes_t2);
							no.setBackgroundResource(R.drawable.call_no_t2);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 8) {
							yes.setBackgroundResource(R.drawable.call_yes_t2);
							no.setBackgroundResource(R.drawable.call_no_t2);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 9) {
							yes.setBackgroundResource(R.drawable.call_yes_t2);
							no.setBackgroundResource(R.drawable.call_no_t2);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 10) {
							yes.setBackgroundResource(R.drawable.call_yes_t3);
							no.setBackgroundResource(R.drawable.call_no_t3);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 11) {
							yes.setBackgroundResource(R.drawable.call_yes_t3);
							no.setBackgroundResource(R.drawable.call_no_t3);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 12) {
							yes.setBackgroundResource(R.drawable.call_yes_t3);
							no.setBackgroundResource(R.drawable.call_no_t3);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 13) {
							yes.setBackgroundResource(R.drawable.call_yes_t3);
							no.setBackgroundResource(R.drawable.call_no_t3);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 14) {
							yes.setBackgroundResource(R.drawable.call_yes_t3);
							no.setBackgroundResource(R.drawable.call_no_t3);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 15) {
							yes.setBackgroundResource(R.drawable.call_yes_t4);
							no.setBackgroundResource(R.drawable.call_no_t4);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 16) {
							yes.setBackgroundResource(R.drawable.call_yes_t4);
							no.setBackgroundResource(R.drawable.call_no_t4);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 17) {
							yes.setBackgroundResource(R.drawable.call_yes_t4);
							no.setBackgroundResource(R.drawable.call_no_t4);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 18) {
							yes.setBackgroundResource(R.drawable.call_yes_t4);
							no.setBackgroundResource(R.drawable.call_no_t4);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
						}
						if (sharedpref.getInt("IMG_Back", 15) == 19) {
							yes.setBackgroundResource(R.drawable.call_yes_t4);
							no.setBackgroundResource(R.drawable.call_no_t4);
							rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
						}
						yes.setOnClickListener(new View.OnClickListener() {

							public void onClick(View arg0) {
								// ACTION_CALL places the call at once, without going through the
								// system dialer first. The number is encoded into tel: as shown in
								// the row, so a # stays part of it.
								String phoneNumber = ("tel:" + Uri.encode(num));
								Intent intent = new Intent(
										Intent.ACTION_CALL,
										Uri.parse(phoneNumber));
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// Calling needs the phone permission, granted at run time: without
								// it the user is asked, and the next Yes calls.
								if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
									requestPermissions(new String[] { android.Manifest.permission.CALL_PHONE },
											DialerAppActivity.PERMISSION_REQUEST_CODE_CALL);
								} else {
									startActivity(intent);
								}

								// Dismissed in both branches, whether the call started or the
								// permission request was shown.
								calldialog.dismiss();

							}
						});
						no.setOnClickListener(new View.OnClickListener() {

							public void onClick(View arg0) {
								calldialog.dismiss();

							}
						});
						calldialog.show();

					}
				});

		// The two toggles swap places: each tap hides the tapped toggle, shows the other, and
		// shows the matching list.
		final RelativeLayout rel_allcalllog = (RelativeLayout) findViewById(R.id.rel_allcall_log);
		final RelativeLayout rel_today = (RelativeLayout) findViewById(R.id.rel_todaycall_log);
		rel_allcalllog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listView_today.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				rel_today.setVisibility(View.VISIBLE);
				rel_allcalllog.setVisibility(View.GONE);

				// A fresh getContactTask runs on every tap of the all-calls toggle, so returning
				// to this view reloads the week's calls. The today toggle only swaps visibility
				// and never reloads.
				new getContactTask().execute((Void[]) null);
			}
		});

		rel_today.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				listView_today.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				rel_today.setVisibility(View.GONE);
				rel_allcalllog.setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * Returns local midnight of the current day in epoch milliseconds. c2 starts as now, takes
	 * year, month and day from c1 (also now), and has hour, minute and second set to 0. Example:
	 * called at 15:42:10 on any day, it gives that same day at 00:00:00.
	 */
	private long getTodayTimestamps() {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(new Date());
		Calendar c2 = Calendar.getInstance();
		c2.set(Calendar.YEAR, c1.get(Calendar.YEAR));
		c2.set(Calendar.MONTH, c1.get(Calendar.MONTH));
		c2.set(Calendar.DAY_OF_MONTH, c1.get(Calendar.DAY_OF_MONTH));
		c2.set(Calendar.HOUR_OF_DAY, 0);
		c2.set(Calendar.MINUTE, 0);
		c2.set(Calendar.SECOND, 0);
		return c2.getTimeInMillis();
	}

	/**
	 * Loads calls since midnight seven days ago. onPreExecute and onPostExecute run on the UI
	 * thread, with doInBackground on a worker thread between them. The task writes the outer list,
	 * contactName and cursor fields, and reads the outer i to stop early.
	 */
	private class getContactTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Each load starts from an empty list, so a second switch to All calls shows every call once,
			// and with i back at 0, so a button pressed on an earlier visit no longer stops it.
			list = new ArrayList<ContactBean>();
			i = 0;
			progressDialog = createProgressDialog(ActivityCallLog.this);
			progressDialog.show();

		}

		/**
		 * The dialog is shown inside this helper and again by onPreExecute; a BadTokenException
		 * from the first show, thrown when the activity's window token is not usable, is ignored.
		 * setCancelable(false) keeps back presses from closing it, so onPostExecute is where it is
		 * dismissed.
		 */
		private ProgressDialog createProgressDialog(ActivityCallLog activityCallLog) {
			ProgressDialog dialog = new ProgressDialog(activityCallLog);
			try {
				dialog.show();
			} catch (WindowManager.BadTokenException e) {
			}
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.pearl_progressdialog);
			dialog.setMessage("Please wait to load Call log...");

			return dialog;
		}

		/**
		 * Runs off the UI thread and uses only the content resolver and the outer fields; all view
		 * work is left to onPostExecute. The loop follows the same steps as the one in onCreate.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			String strOrder = android.provider.CallLog.Calls.DATE + " DESC";
			// The lower bound is midnight seven days back, so the view covers the seven previous
			// days plus today so far.
			String timestap = String.valueOf(getWeekAgoTimestamp());

			// Not managed by the activity either, as it is closed below.
			Cursor managedCursor = getContentResolver().query(
					android.provider.CallLog.Calls.CONTENT_URI, null,
					android.provider.CallLog.Calls.DATE + ">= ?",
					new String[] { timestap }, strOrder);

			int number = managedCursor
					.getColumnIndex(android.provider.CallLog.Calls.NUMBER);
			int type = managedCursor
					.getColumnIndex(android.provider.CallLog.Calls.TYPE);
			int date = managedCursor
					.getColumnIndex(android.provider.CallLog.Calls.DATE);

			// i is read before every row. A navigation tap on the UI thread sets it to 10, this
			// loop exits at its next check, and the partial list goes on to onPostExecute.
			while (managedCursor.moveToNext() && i != 10) {
				String phNum = managedCursor.getString(number);
				String callTypeCode = managedCursor.getString(type);
				String strcallDate = managedCursor.getString(date);
				// As in onCreate, a non-numeric DATE or TYPE throws here, and types other than the
				// three listed leave callType null.
				Date callDate = new Date(Long.valueOf(strcallDate));

				String callType = null;
				int callcode = Integer.parseInt(callTypeCode);
				switch (callcode) {
				case android.provider.CallLog.Calls.OUTGOING_TYPE:
					callType = "outi";
					break;

				case android.provider.CallLog.Calls.INCOMING_TYPE:
					callType = "ini";
					break;

				case android.provider.CallLog.Calls.MISSED_TYPE:
					callType = "missi";
					break;
				}
				try {
					Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
							Uri.encode(phNum));
					cursor = getContentResolver().query(uri,
							new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null,
							null);
					// Reset before the lookup result is read, as in onCreate, so an unmatched
					// number yields a null name.
					contactName = null;
					if (cursor.moveToFirst()) {
						contactName = cursor.getString(cursor
								.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
					}
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				} catch (Exception ex) {

				}

				ContactBean objContact = new ContactBean();
				objContact.setName(contactName);
				objContact.setPhoneNo(phNum);
				objContact.setDate(strcallDate);
				objContact.setType(callType);
				objContact.setCallDate(callDate);

				// Until doInBackground returns, only this worker thread touches list;
				// onPostExecute reads it afterwards.
				list.add(objContact);

			}
			managedCursor.close();

			return null;
		}

		/**
		 * Returns local midnight of the day seven days before today. c1 is moved back seven days
		 * through DAY_OF_YEAR, which also rolls month and year. c2 copies that date, with
		 * DAY_OF_YEAR set last naming the same day, and its time of day set to 0. Example: called
		 * on a Wednesday at 15:30, it gives the previous Wednesday at 00:00:00; called in the
		 * first days of January, it lands in December of the previous year.
		 */
		private long getWeekAgoTimestamp() {
			Calendar c1 = Calendar.getInstance();

			c1.add(Calendar.DAY_OF_YEAR, -7);
			Calendar c2 = Calendar.getInstance();

			c2.set(Calendar.YEAR, c1.get(Calendar.YEAR));
			c2.set(Calendar.MONTH, c1.get(Calendar.MONTH));
			c2.set(Calendar.DAY_OF_MONTH, c1.get(Calendar.DAY_OF_MONTH));
			c2.set(Calendar.DAY_OF_YEAR, c1.get(Calendar.DAY_OF_YEAR));
			c2.set(Calendar.HOUR_OF_DAY, 0);
			c2.set(Calendar.MINUTE, 0);
			c2.set(Calendar.SECOND, 0);

			return c2.getTimeInMillis();
		}

		/**
		 * Runs on the UI thread after the load. It dismisses the progress dialog, shows list
		 * through a new adapter, sorts it, scrolls to the top and attaches the row handler.
		 */
		@Override
		protected void onPostExecute(Void result) {

			if (progressDialog != null)
				progressDialog.dismiss();
			ContanctAdapter objAdapter = new ContanctAdapter(ActivityCallLog.this,
					R.layout.alluser_row, list);
			listView.setAdapter(objAdapter);
			if (list != null) {
				if (list.size() != 0) {
					// Same descending order by getdate() as today's list. Here too the adapter is
					// created before the sort, over the same list object.
					Collections.sort(list, new Comparator<ContactBean>() {
						public int compare(ContactBean o1, ContactBean o2) {
							return o1.getdate().compareTo(o2.getdate());
						}

					});
					Collections.reverse(list);
				}
			}
			// Fast scroll adds a draggable thumb for long lists, and smoothScrollToPosition(0, 0)
			// moves back to the first row after each load.
			listView.setFastScrollEnabled(true);
			listView.smoothScrollToPosition(0, 0);

			// The same confirmation flow as the today list. It is set again on every load and
			// replaces the previous listener.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> listview, View v,
						int position, long id) {

					TextView txtnum = (TextView) v.findViewById(R.id.tvphone);
					TextView txtname = (TextView) v
							.findViewById(R.id.tvcontname);
					final String num = txtnum.getText().toString();

					calldialog = new Dialog(ActivityCallLog.this);
					calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					calldialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(
									android.graphics.Color.TRANSPARENT));
					calldialog.setContentView(R.layout.bscreen);

					TextView t = (TextView) calldialog
							.findViewById(R.id.textView1);
					if (txtname.getText().length() > 0) {
						t.setText("Are you sure you want to call "
								+ txtname.getText().toString() + " ?");
					} else {
						t.setText("Are you sure you want to call " + num
								+ " ?");

					}
					Button yes = (Button) calldialog
							.findViewById(R.id.btn_yescall);
					Button no = (Button) calldialog
							.findViewById(R.id.btn_nocall);
					RelativeLayout rlmain = (RelativeLayout) calldialog
							.findViewById(R.id.relcalldialogmain);
					if (sharedpref.getInt("IMG_Back", 15) == 0) {
						yes.setBackgroundResource(R.drawable.call_yes_t1);
						no.setBackgroundResource(R.drawable.call_no_t1);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 1) {
						yes.setBackgroundResource(R.drawable.call_yes_t1);
						no.setBackgroundResource(R.drawable.call_no_t1);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 2) {
						yes.setBackgroundResource(R.drawable.call_yes_t1);
						no.setBackgroundResource(R.drawable.call_no_t1);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 3) {
						yes.setBackgroundResource(R.drawable.call_yes_t1);
						no.setBackgroundResource(R.drawable.call_no_t1);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 4) {
						yes.setBackgroundResource(R.drawable.call_yes_t1);
						no.setBackgroundResource(R.drawable.call_no_t1);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 5) {
						yes.setBackgroundResource(R.drawable.call_yes_t2);
						no.setBackgroundResource(R.drawable.call_no_t2);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 6) {
						yes.setBackgroundResource(R.drawable.call_yes_t2);
						no.setBackgroundResource(R.drawable.call_no_t2);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 7) {
						yes.setBackgroundResource(R.drawable.call_yes_t2);
						no.setBackgroundResource(R.drawable.call_no_t2);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 8) {
						yes.setBackgroundResource(R.drawable.call_yes_t2);
						no.setBackgroundResource(R.drawable.call_no_t2);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 9) {
						yes.setBackgroundResource(R.drawable.call_yes_t2);
						no.setBackgroundResource(R.drawable.call_no_t2);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 10) {
						yes.setBackgroundResource(R.drawable.call_yes_t3);
						no.setBackgroundResource(R.drawable.call_no_t3);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 11) {
						yes.setBackgroundResource(R.drawable.call_yes_t3);
						no.setBackgroundResource(R.drawable.call_no_t3);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 12) {
						yes.setBackgroundResource(R.drawable.call_yes_t3);
						no.setBackgroundResource(R.drawable.call_no_t3);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 13) {
						yes.setBackgroundResource(R.drawable.call_yes_t3);
						no.setBackgroundResource(R.drawable.call_no_t3);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 14) {
						yes.setBackgroundResource(R.drawable.call_yes_t3);
						no.setBackgroundResource(R.drawable.call_no_t3);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 15) {
						yes.setBackgroundResource(R.drawable.call_yes_t4);
						no.setBackgroundResource(R.drawable.call_no_t4);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 16) {
						yes.setBackgroundResource(R.drawable.call_yes_t4);
						no.setBackgroundResource(R.drawable.call_no_t4);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 17) {
						yes.setBackgroundResource(R.drawable.call_yes_t4);
						no.setBackgroundResource(R.drawable.call_no_t4);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 18) {
						yes.setBackgroundResource(R.drawable.call_yes_t4);
						no.setBackgroundResource(R.drawable.call_no_t4);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
					}
					if (sharedpref.getInt("IMG_Back", 15) == 19) {
						yes.setBackgroundResource(R.drawable.call_yes_t4);
						no.setBackgroundResource(R.drawable.call_no_t4);
						rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
					}
					yes.setOnClickListener(new View.OnClickListener() {

						// Yes builds the same direct-call intent as the today list, from this
						// row's number text.
						public void onClick(View arg0) {
							// Starts the call directly via ACTION_CALL with a tel: URI built from
							// the row's number text, encoded so that a # stays part of it.
							String phoneNumber = ("tel:" + Uri.encode(num));
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse(phoneNumber));
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							// Same run-time phone permission as the today list.
							if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
								requestPermissions(new String[] { android.Manifest.permission.CALL_PHONE },
										DialerAppActivity.PERMISSION_REQUEST_CODE_CALL);
							} else {
								startActivity(intent);
							}

							calldialog.dismiss();

						}
					});
					no.setOnClickListener(new View.OnClickListener() {

						public void onClick(View arg0) {
							calldialog.dismiss();

						}
					});

					calldialog.show();

				}
			});

		}
	}

}
