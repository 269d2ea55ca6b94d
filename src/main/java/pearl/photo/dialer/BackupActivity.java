/*
 * Writes every phone contact into one vCard file when the backup button is tapped. onCreate builds
 * a full-screen portrait screen and themes its bar and background from the shared "IMG_Back"
 * preference. It also wires the button to backupContacts. That method reads all phone rows, groups
 * them by contact id into one card each, joins the cards and writes them in one go, then reports
 * the outcome in a toast.
 */
package pearl.photo.dialer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backs up the phone's contacts: one vCard a contact, with its name and numbers, written to
 * /sdcard/MyPhotoDialer/contacts.vcf beside the dialer background.
 */
public class BackupActivity extends Activity {

	/**
	 * Public so the tests can read and delete the same file. backupContacts creates the parent
	 * folder when it is needed.
	 */
	public static final String BACKUP_FILE = "/sdcard/MyPhotoDialer/contacts.vcf";
	SharedPreferences sharedpref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.backup_activity);

		Typeface type = Typeface.createFromAsset(getAssets(), "GIL_____.TTF");
		TextView tx_nav = (TextView) findViewById(R.id.txtNavText);
		tx_nav.setTypeface(type);

		// Nav bar and background by sets of five, as on AddActivity and Background; set 4 (the
		// default) greys the title. Values outside 0-19 keep the layout's look.
		sharedpref = PreferenceManager.getDefaultSharedPreferences(this);
		// The stored index defaults to 15, which falls in set 3 (15 / 5): the fourth bar and
		// background, with a grey title. Example: 12 gives set 2, so nav_bar_t3 and bg_theme3, and
		// the title keeps its layout colour.
		int them = sharedpref.getInt("IMG_Back", 15);
		if (them >= 0 && them <= 19) {
			int set = them / 5;
			((RelativeLayout) findViewById(R.id.relNav)).setBackgroundResource(new int[] {
					R.drawable.nav_bar_t1, R.drawable.nav_bar_t2, R.drawable.nav_bar_t3, R.drawable.nav_bar_t4 }[set]);
			((RelativeLayout) findViewById(R.id.relbackup)).setBackgroundResource(new int[] {
					R.drawable.bg_them1, R.drawable.bg_theme2, R.drawable.bg_theme3, R.drawable.bg_theme4 }[set]);
			if (set == 3)
				tx_nav.setTextColor(Color.GRAY);
		}

		Button backup = (Button) findViewById(R.id.btn_backup);
		backup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backupContacts();
			}
		});
	}

	/**
	 * Every card is built in memory before the file is opened, so a failing contacts query leaves
	 * any earlier file untouched. A successful backup replaces the file whole.
	 */
	private void backupContacts() {
		// One vCard a contact, its numbers gathered in the order the rows come.
		Map<String, StringBuilder> cards = new LinkedHashMap<String, StringBuilder>();
		// Sorting by display name makes the cards come out in name order, because the
		// LinkedHashMap keeps the order in which each contact id is first seen.
		Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null, null, null, Phone.DISPLAY_NAME);
		while (phones.moveToNext()) {
			String id = phones.getString(phones.getColumnIndex(Phone.CONTACT_ID));
			StringBuilder card = cards.get(id);
			// Only the first row of a contact writes the header, so the names come from that row
			// and later rows of the same contact only add TEL lines.
			if (card == null) {
				String name = phones.getString(phones.getColumnIndex(Phone.DISPLAY_NAME));
				card = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\nN:;" + name + ";;;\r\nFN:" + name + "\r\n");
				cards.put(id, card);
			}
			String number = phones.getString(phones.getColumnIndex(Phone.NUMBER));
			// A null or empty number adds no TEL line. The card already made stays, so such a
			// contact is still counted and written with only its names.
			if (number != null && number.length() > 0) {
				int kind = phones.getInt(phones.getColumnIndex(Phone.TYPE));
				// Mobile, home and work map to CELL, HOME and WORK. Every other phone type is
				// written as VOICE.
				String tel = kind == Phone.TYPE_MOBILE ? "CELL" : kind == Phone.TYPE_HOME ? "HOME"
						: kind == Phone.TYPE_WORK ? "WORK" : "VOICE";
				card.append("TEL;TYPE=" + tel + ":" + number + "\r\n");
			}
		}
		phones.close();

		// With no phone rows nothing is written and the folder is not created, which the backup
		// test checks.
		if (cards.isEmpty()) {
			Toast.makeText(getApplicationContext(), "No contacts to back up", Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuilder all = new StringBuilder();
		// END:VCARD is added only here, after every row has been read, because a card stays open
		// while later rows of the same contact may still add numbers. Example: a contact with a
		// mobile and a home row gives BEGIN, VERSION, N, FN, two TEL lines, then END.
		for (StringBuilder card : cards.values())
			all.append(card).append("END:VCARD\r\n");
		File file = new File(BACKUP_FILE);
		try {
			// The result of mkdirs is not checked. If the folder cannot be made, opening the
			// stream throws and the catch below reports it.
			file.getParentFile().mkdirs();
			FileOutputStream fo = new FileOutputStream(file);
			// Lines already end in CRLF, as vCard expects, and UTF-8 keeps non-ASCII names intact.
			fo.write(all.toString().getBytes("UTF-8"));
			fo.close();
			Toast.makeText(getApplicationContext(), "Saved " + cards.size() + " contacts to " + BACKUP_FILE,
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// A write error only shows its message. The screen stays open, so the button can be
			// tapped again.
			Toast.makeText(getApplicationContext(), "Backup failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
