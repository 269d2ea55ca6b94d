/*
 * Lists every phone number in the phone's contacts under its owner's name and narrows that list as
 * the user types. onCreate builds the full-screen portrait screen, wires the keypad, call log and
 * settings tabs and themes the screen from the shared "IMG_Back" preference. It then loads all
 * phone rows into arraylist and hands them to ListViewAdapter. Each edit of the search field calls
 * the adapter's filter. A tap passes the row's name and number to detailsIntent, which finds the
 * owning contact again to gather its other numbers, emails and photo for CallActivity.
 */
package pearl.photo.dialer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Contacts screen: every phone row of the phone's contacts, narrowed by name from the search
 * field. A tap opens the contact's details in CallActivity.
 */
public class Contact extends Activity {

	Button keypad, contact, setting, calllog;
	EditText etSearch;
	ListView lstContact;
	ListViewAdapter adapter;
	/**
	 * Filled once in onCreate and never reloaded here, so contacts added while this screen is
	 * alive show only after it is created again.
	 */
	ArrayList<BlockFields> arraylist = new ArrayList<BlockFields>();
	SharedPreferences sharedpref;
	LinearLayout linMainSetting;
	RelativeLayout relBtnContact;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.contact_activity);

		linMainSetting = (LinearLayout) findViewById(R.id.linContSetting);
		relBtnContact = (RelativeLayout) findViewById(R.id.relbtcont);
		etSearch = (EditText) findViewById(R.id.et_search);

		keypad = (Button) findViewById(R.id.btn_keypad);
		keypad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With FLAG_ACTIVITY_CLEAR_TOP, an instance of the target already in the task
				// comes forward and the screens above it are dropped, so switching tabs does not
				// pile up new copies.
				Intent ini = new Intent(Contact.this, DialerAppActivity.class);
				ini.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ini);
			}
		});
		calllog = (Button) findViewById(R.id.btn_calllog);
		calllog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ini = new Intent(Contact.this, ActivityCallLog.class);
				ini.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ini);
			}
		});
		setting = (Button) findViewById(R.id.btn_setting);
		setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ini = new Intent(Contact.this, Setting.class);
				ini.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ini);
			}
		});
		contact = (Button) findViewById(R.id.btn_contact);

		// The theme index picks a set by fives, as on the sibling screens: 0-4 set 1, 5-9 set 2,
		// 10-14 set 3, 15-19 set 4. Set 4 keeps the layout's bar and tab marking, and any other
		// value keeps the layout's whole look.
		sharedpref = PreferenceManager.getDefaultSharedPreferences(this);
		// Example: an index of 7 gives set 1, so bg_theme2, the _t2 tab buttons, btn_bg_2,
		// btn_hover_2 and black search text. The default 15 gives set 3.
		int them = sharedpref.getInt("IMG_Back", 15);
		if (them >= 0 && them <= 19) {
			int set = them / 5;
			((RelativeLayout) findViewById(R.id.relcontact)).setBackgroundResource(new int[] {
					R.drawable.bg_them1, R.drawable.bg_theme2, R.drawable.bg_theme3, R.drawable.bg_theme4 }[set]);
			keypad.setBackgroundResource(new int[] { R.drawable.btn_keybord_t1, R.drawable.btn_keybord_t2,
					R.drawable.btn_keybord_t3, R.drawable.btn_keybord_t4 }[set]);
			contact.setBackgroundResource(new int[] { R.drawable.btn_contact_t1, R.drawable.btn_contact_t2,
					R.drawable.btn_contact_t3, R.drawable.btn_contact_t4 }[set]);
			setting.setBackgroundResource(new int[] { R.drawable.btn_seeting_t1, R.drawable.btn_setting_t2,
					R.drawable.btn_setting_t3, R.drawable.btn_setting_t4 }[set]);
			calllog.setBackgroundResource(new int[] { R.drawable.btn_calllog_t1, R.drawable.btn_calllog_t2,
					R.drawable.btn_calllog_t3, R.drawable.btn_calllog_t4 }[set]);
			if (set < 3) {
				linMainSetting.setBackgroundResource(new int[] { R.drawable.btn_bg_1, R.drawable.btn_bg_2,
						R.drawable.btn_bg_3 }[set]);
				relBtnContact.setBackgroundResource(new int[] { R.drawable.btn_hover_1, R.drawable.btn_hover_2,
						R.drawable.btn_hover_3 }[set]);
			}
			// Sets 0 and 2 get white search text; sets 1 and 3 get black.
			etSearch.setTextColor(set % 2 == 0 ? Color.WHITE : Color.BLACK);
		}

		// Read as the keypad reads it: one entry a phone number, sorted by display name.
		Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null, null, null, Phone.DISPLAY_NAME);
		// One entry per phone row, so a contact with two numbers is listed twice, once with each
		// number.
		while (phones.moveToNext()) {
			BlockFields objContact = new BlockFields();
			objContact.setName(phones.getString(phones.getColumnIndex(Phone.DISPLAY_NAME)));
			objContact.setPhoneNo(phones.getString(phones.getColumnIndex(Phone.NUMBER)));
			arraylist.add(objContact);
		}
		phones.close();

		lstContact = (ListView) findViewById(R.id.list_contact);
		adapter = new ListViewAdapter(this, arraylist);
		lstContact.setAdapter(adapter);

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// The filter runs on the whole text after each change. The other two callbacks are
				// left empty.
				adapter.filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		lstContact.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position from the list view indexes the adapter's rows, so the row is taken
				// from the adapter and not from arraylist.
				BlockFields row = adapter.getItem(position);
				startActivity(detailsIntent(row.getName(), row.getPhoneNo()));
			}
		});
	}

	/**
	 * Builds CallActivity's extras from the Data rows of the contact that owns this name and
	 * number: its mobile, home and work numbers, its home and work email and its photo.
	 */
	private Intent detailsIntent(String name, String number) {
		Intent in = new Intent(Contact.this, CallActivity.class);
		in.putExtra("NAME", name);
		// The contact is found again by exact display name and number. The ? arguments keep quotes
		// in a name from breaking the selection. If nothing matches, the intent carries only NAME.
		Cursor owner = getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.CONTACT_ID },
				Phone.DISPLAY_NAME + " = ? AND " + Phone.NUMBER + " = ?", new String[] { name, number }, null);
		// Only the first matching row is used. When two contacts share both name and number, the
		// details come from whichever one the provider returns first.
		if (owner.moveToFirst()) {
			Cursor rows = getContentResolver().query(Data.CONTENT_URI, null, Data.CONTACT_ID + " = ?",
					new String[] { owner.getString(0) }, null);
			while (rows.moveToNext()) {
				String mime = rows.getString(rows.getColumnIndex(Data.MIMETYPE));
				// Photo rows hold the picture as a blob and no phone or email type, so they become
				// a Bitmap extra and skip the type checks below. A null blob adds no image.
				if (Photo.CONTENT_ITEM_TYPE.equals(mime)) {
					byte[] photo = rows.getBlob(rows.getColumnIndex(Photo.PHOTO));
					if (photo != null)
						in.putExtra("IMAGECON", BitmapFactory.decodeByteArray(photo, 0, photo.length));
					continue;
				}
				// For phone and email rows, DATA1 holds the number or address and DATA2 its type
				// code.
				String value = rows.getString(rows.getColumnIndex(Data.DATA1));
				int type = rows.getInt(rows.getColumnIndex(Data.DATA2));
				if (Phone.CONTENT_ITEM_TYPE.equals(mime)) {
					// Only mobile, home and work numbers are kept and other types are dropped. A
					// second row of the same type replaces the first, since putExtra overwrites
					// the key.
					if (type == Phone.TYPE_MOBILE)
						in.putExtra("MPHONE", value);
					else if (type == Phone.TYPE_HOME)
						in.putExtra("HPHONE", value);
					else if (type == Phone.TYPE_WORK)
						in.putExtra("WPHONE", value);
				} else if (Email.CONTENT_ITEM_TYPE.equals(mime)) {
					// Likewise, only home and work addresses are passed on.
					if (type == Email.TYPE_HOME)
						in.putExtra("HEMAIL", value);
					else if (type == Email.TYPE_WORK)
						in.putExtra("WEMAIL", value);
				}
			}
			rows.close();
		}
		// owner is closed whether or not a contact matched, and only after rows is done.
		owner.close();
		return in;
	}
}
