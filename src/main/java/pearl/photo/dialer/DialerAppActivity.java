/*
 * Runs the dial-pad screen. Twelve keys build a number in a text field, a call key dials it with
 * ACTION_CALL, and a list shows the phone's contacts, passed through the adapter's filter whenever
 * the field's text changes. onCreate does all the wiring in one pass: the background, the
 * click-sound pool, the key handlers, the colour theme picked from the stored IMG_Back preference,
 * the contact rows and their adapter, and, last, the text watcher that calls that adapter. Key
 * taps and list taps share the numTxt field, the sharedpref preferences and the sound pool, and
 * onDestroy releases the pool. Runtime permissions are requested in two groups: the four checked
 * before contacts are read use request code 1, and the phone permission uses code 3.
 */
package pearl.photo.dialer;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.graphics.Color.BLACK;
import static android.graphics.Color.WHITE;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Tells the build tools that this class targets API 16, so the View.setBackground calls in the
 * theme branches, which need that level, are accepted without a warning.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DialerAppActivity extends Activity {

	/**
	 * numTxt is the number field. Every key handler appends to it or trims it, the text watcher
	 * filters the contact list from it, and the call and add-contact buttons read it.
	 */
	EditText numTxt, txtNum;
	/**
	 * Each of these buttons is looked up once in onCreate. The twelve input keys each get a click
	 * handler that appends a character and a touch handler that plays the click, and every theme
	 * branch repaints all of these buttons.
	 */
	Button one, two, three, four, five, six, seven, eight, nine, zero, star, hez, addcontact, clear, keypad, contact, setting, calllog;
	/**
	 * Places the call for the field's text. It plays the same click as the keys and is repainted
	 * by each theme branch.
	 */
	Button dialBtn;
	/**
	 * Holds the field's text as read at the start of each key tap, before the new character is
	 * added; the new text is this value plus the key's character.
	 */
	String phonenumber;
	/**
	 * Root layout. Its background is the picture decoded from a fixed file on external storage, or
	 * default_bg when no picture decodes.
	 */
	LinearLayout lindialer;
	/**
	 * Default shared preferences. This screen reads "check" for the click sound and "IMG_Back" for
	 * the theme, but it writes neither.
	 */
	SharedPreferences sharedpref;
	Context mContext;
	/**
	 * Application context, used for the permission checks and the toasts.
	 */
	private Context context;
	/**
	 * Confirmation dialog for the most recently tapped contact row. The Yes and No handlers
	 * dismiss it through this field, so each new row tap replaces the dialog they close.
	 */
	Dialog calldialog;
	/**
	 * Refers to this activity. ActivityCompat.requestPermissions needs an Activity, and inside the
	 * anonymous listeners "this" is the listener, so they use this field.
	 */
	private Activity activity;
	/**
	 * Adapter for lstCall, built over arraylist1. The text watcher passes it the typed text after
	 * every change.
	 */
	ListViewAdapter1 adapter1;
	/**
	 * One BlockFields1 per phone-number row of the contacts provider, in display-name order. The
	 * list stays empty when any of the four checked permissions is missing or the API level is 21
	 * or lower.
	 */
	ArrayList<BlockFields1> arraylist1 = new ArrayList<BlockFields1>();
	public static int OVERLAY_PERMISSION_REQ_CODE = 1234;

	/**
	 * Starts false and becomes true when the sound pool's load callback fires. Until then no key
	 * plays the click.
	 */
	boolean longchek;
	/**
	 * Plays the key click. It is created in onCreate and released in onDestroy.
	 */
	private SoundPool soundPool;
	/**
	 * Sample id returned by soundPool.load for the click sound. Every touch handler plays this one
	 * sample.
	 */
	private int soundID;
	boolean longchekthem=true;
	Boolean cancel_touch;
	private boolean flag;
    /**
     * Shows the contact rows through adapter1. Tapping a row opens the call confirmation dialog.
     */
    ListView lstCall;
	public static final String TAG = "Start_Activity";
    /**
     * Request code for the four-permission prompt sent by requestPermission. It is the only code
     * that onRequestPermissionsResult acts on.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    
    int textlength=0;
    
    RelativeLayout relBtnCall,relBtnContact,relBtnKeypad,relBtnSetting;
    LinearLayout linBottomSetting,linMainSetting;
     int r;
    private static final int PERMISSION_REQUEST_CODE_READ = 2;
    // Asks for the phone permission when a call is placed without it; the call-log and contact
    // screens use it too.
    static final int PERMISSION_REQUEST_CODE_CALL = 3;
     /**
      * Silences the tools' API-level warnings for the calls inside onCreate, such as setBackground
      * in the theme branches.
      */
     @SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which comes below; after content is
		// set, the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hides the status bar so the keypad screen uses the whole display.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Locks the screen to portrait, so turning the device does not change the orientation and
		// re-create the activity, which would run all of onCreate again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Set the content view
		setContentView(R.layout.main);

		// Read first, because the touch handlers and the theme branches below all test these
		// preferences.
		sharedpref = PreferenceManager.getDefaultSharedPreferences(this);
		// mContext and activity both refer to this activity, while context refers to the
		// application context.
		mContext = this;
		context = getApplicationContext();
	     activity= this;
		
		// Loads a picture from a fixed path on external storage. decodeFile returns null when the
		// file is absent or is not a decodable image, and null selects the default background.
		File myFile = new File(
				"/sdcard/MyPhotoDialer/MyPhotoDailer.jpg");
		Bitmap bm = BitmapFactory.decodeFile(myFile.getAbsolutePath());
		// Any exception while the background is applied is caught and ignored, and the layout
		// keeps the background it has from the XML.
		try {
			if (bm == null) {
				lindialer = (LinearLayout) findViewById(R.id.lindialer);
				lindialer.setBackgroundResource(R.drawable.default_bg);
			} else {
				// The activity's resources are passed so the bitmap is scaled for the screen
				// density.
				Drawable d = new BitmapDrawable(this.getResources(), bm);
				lindialer = (LinearLayout) findViewById(R.id.lindialer);
				// setBackgroundDrawable is the older name for setBackground and is available at
				// every API level.
				lindialer.setBackgroundDrawable(d);
			}
		} catch (Exception e) {
		}

		// These two strips, relBtnKeypad and the relDialr layout are the only containers that the
		// theme branches repaint.
		linBottomSetting=(LinearLayout)findViewById(R.id.addconcall);
		linMainSetting=(LinearLayout)findViewById(R.id.linDialSetting);
		
		// Of these four holders, only relBtnKeypad gets a themed background below, and not for
		// IMG_Back values 15 to 19.
		relBtnCall=(RelativeLayout)findViewById(R.id.relbtcalll);
		relBtnContact=(RelativeLayout)findViewById(R.id.relbtcont);
		relBtnKeypad=(RelativeLayout)findViewById(R.id.relbtkey);
		relBtnSetting=(RelativeLayout)findViewById(R.id.relbtset);
		sharedpref = PreferenceManager.getDefaultSharedPreferences(this);
		// Makes the hardware volume keys adjust the music stream. The clicks play on that stream,
		// and its level sets their loudness.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Load the sound
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// Fires when the loaded sample is ready and then sets longchek, which every touch handler
		// needs before it plays anything.
		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				longchek = true;

			}
		});
		// Loading is asynchronous. soundID is returned at once, but the keys play it only after
		// the callback above has set longchek.
		soundID = soundPool.load(this, R.raw.buttonclick, 1);

		numTxt = (EditText) findViewById(R.id.edittextnumber);

		keypad = (Button) findViewById(R.id.btn_keypad);
		contact = (Button) findViewById(R.id.btn_contact);
		// Opens the Contact screen.
		contact.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent ini = new Intent(DialerAppActivity.this,
						Contact.class);
				// With CLEAR_TOP, if a Contact instance is already in the task, the activities
				// above it are finished. With the default launch mode the old instance is finished
				// too and a new one starts, so repeated taps do not stack further copies.
				ini.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ini);
			}
		});
		 setting = (Button) findViewById(R.id.btn_setting);
		// Opens Setting. The theme is read only in onCreate, so a changed IMG_Back value shows
		// here only when this screen is created again.
		setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent inic = new Intent(DialerAppActivity.this,
						Setting.class);
				inic.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inic);
			}
		});

		calllog = (Button) findViewById(R.id.btn_calllog);
		// Opens ActivityCallLog, also with CLEAR_TOP, so repeated taps do not stack copies.
		calllog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent iniv = new Intent(DialerAppActivity.this,
						ActivityCallLog.class);
				iniv.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(iniv);
			}

		});
		one = (Button) findViewById(R.id.one);
		// Appends "1", centres the text and moves the cursor to the end. An empty field becomes
		// "1", and "55" becomes "551".
		one.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();

				if (numTxt.getText().length() == 0) {
					numTxt.setText("1");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "1");
					numTxt.setGravity(Gravity.CENTER);
				}
				// setText moves the cursor to the start of the field. This puts it back after the
				// last character, and the text watcher does the same again.
				numTxt.setSelection(numTxt.getText().length());
			}
		});

		// Plays the click on finger-down only. It needs both longchek, which means the pool has
		// loaded, and the "check" preference, which counts as true when it was never stored.
		one.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {
				// Case by case: when longchek is false, the inner test below fails. When longchek
				// is true, this line compares it with "check", so storing "check" as false mutes
				// every key.
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						// Scales the click to the music stream's current level. A level of 5 out
						// of a maximum of 15 gives 0.33 for both channels, and a level of 0 plays
						// silently.
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						// The arguments are priority 1, loop 0 for a single play, and rate 1f for
						// normal speed.
						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);
					}
				}
				// Returning false leaves the touch unconsumed, so the button still shows its
				// pressed state and the click handler above still runs.
				return false;
			}
		});

		two = (Button) findViewById(R.id.two);
		// Appends "2" in the same way: "0" becomes "02".
		two.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("2");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "2");
					numTxt.setGravity(Gravity.CENTER);
				}
				numTxt.setSelection(numTxt.getText().length());
			}
		});

		// Same click rule as the 1 key. At a music level of 10 out of 15, the click plays at 0.67.
		two.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);

					}
				}
				return false;
			}
		});

		three = (Button) findViewById(R.id.three);
		// Appends "3": "12" becomes "123".
		three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("3");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "3");
					numTxt.setGravity(Gravity.CENTER);
				}
				numTxt.setSelection(numTxt.getText().length());
			}
		});

		// A press plays at most one click, because only ACTION_DOWN is matched. ACTION_MOVE and
		// ACTION_UP fall through to return false.
		three.setOnTouchListener(new OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);

					}
				}
				return false;
			}
		});

		four = (Button) findViewById(R.id.four);
		// Appends "4". phonenumber is read first, so "99" becomes "994".
		four.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("4");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "4");
					numTxt.setGravity(Gravity.CENTER);
				}
				numTxt.setSelection(numTxt.getText().length());
			}
		});
		// The volume is worked out again on every press, so a change to the music level applies
		// from the next key. A level of 3 out of 15 gives 0.2.
		four.setOnTouchListener(new OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);
					}
				}
				return false;
			}
		});

		five = (Button) findViewById(R.id.five);
		// Appends "5". An empty field becomes "5" through the first branch.
		five.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("5");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "5");
					numTxt.setGravity(Gravity.CENTER);
				}
				numTxt.setSelection(numTxt.getText().length());
			}
		});

		// The AudioManager is fetched on each press. With the music stream at its maximum the
		// ratio is 1.0, which is the sample's full volume.
		five.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);
					}
				}
				return false;
			}
		});
		six = (Button) findViewById(R.id.six);
		// Appends "6". Every append goes through setText, which fires the text watcher and so
		// passes the new text to the adapter's filter.
		six.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("6");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "6");
					numTxt.setGravity(Gravity.CENTER);
				}

				numTxt.setSelection(numTxt.getText().length());
			}
		});
		// Clicks go through soundPool, which allows up to 10 at once, so quick taps on this key
		// and others can sound together.
		six.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);
					}
				}
				return false;
			}
		});

		seven = (Button) findViewById(R.id.seven);
		// Appends "7": "98" becomes "987".
		seven.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("7");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "7");
					numTxt.setGravity(Gravity.CENTER);
				}

				numTxt.setSelection(numTxt.getText().length());
			}
		});
		// Returns false even after playing, so the press still reaches the button and its click
		// handler.
		seven.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);
					}
				}
				return false;
			}
		});

		eight = (Button) findViewById(R.id.eight);
		// Appends "8": "800" becomes "8008".
		eight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("8");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "8");
					numTxt.setGravity(Gravity.CENTER);
				}

				numTxt.setSelection(numTxt.getText().length());
			}
		});
		// When "check" is stored as false, a loaded pool (longchek true) fails the outer test and
		// the press is silent.
		eight.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);

					}
				}
				return false;
			}
		});
		nine = (Button) findViewById(R.id.nine);
		// Appends "9": "*1" becomes "*19".
		nine.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("9");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "9");
					numTxt.setGravity(Gravity.CENTER);
				}

				numTxt.setSelection(numTxt.getText().length());
			}
		});
		// Before the pool finishes loading, longchek is false, so the inner test fails whatever
		// "check" holds and the press is silent.
		nine.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);

					}
				}
				return false;
			}
		});
		zero = (Button) findViewById(R.id.zero);
		// Appends "0". Leading zeros are kept as typed, so an empty field becomes "0" and "0"
		// becomes "00".
		zero.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("0");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "0");
					numTxt.setGravity(Gravity.CENTER);
				}
				numTxt.setSelection(numTxt.getText().length());
			}
		});

		// At a music level of 12 out of 15, the click plays at 0.8.
		zero.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;
						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);

					}
				}
				return false;
			}
		});
		star = (Button) findViewById(R.id.star);
		// Appends "*" as a plain character: "12" becomes "12*". The call paths encode the whole
		// field before building the tel: URI.
		star.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("*");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "*");
					numTxt.setGravity(Gravity.CENTER);
				}

				numTxt.setSelection(numTxt.getText().length());
			}
		});
		// At a music level of 1 out of 15, the click plays at about 0.067.
		star.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);
					}
				}
				return false;
			}
		});
		hez = (Button) findViewById(R.id.hez);
		// Appends "#": "*2" becomes "*2#".
		hez.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {
					numTxt.setText("#");
					numTxt.setGravity(Gravity.CENTER);
				} else {
					numTxt.setText(phonenumber + "#");
					numTxt.setGravity(Gravity.CENTER);
				}
				numTxt.setSelection(numTxt.getText().length());
			}
		});

		// Same click rule as the digit keys. The volume is the music level divided by its maximum.
		hez.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);
					}
				}
				return false;
			}
		});

		clear = (Button) findViewById(R.id.clear);
		// Deletes the last character: "123" becomes "12". The empty-field check prevents a
		// substring call with end index -1, which would throw.
		clear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				phonenumber = numTxt.getText().toString();
				if (numTxt.getText().length() == 0) {

				} else {

					String str = numTxt.getText().toString();
					// substring(0, length - 1) keeps everything except the final character. For
					// "7" it returns "", which empties the field.
					String shortened = str.substring(0,numTxt.getText().length() - 1);
					numTxt.setText(shortened);
				}
				// The cursor goes back to the end after setText has reset it. On an empty field
				// this is position 0.
				numTxt.setSelection(numTxt.getText().length());

			}
		});
		// Clears the whole field. Returning false means the long press is not reported as handled,
		// so the tap handler can still run on release. It then finds the field empty and leaves it
		// as it is.
		clear.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				numTxt.setText("");
				return false;
			}
		});
		// The erase key plays the same click as the input keys, under the same longchek and
		// "check" conditions.
		clear.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;
						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);

					}
				}
				return false;
			}
		});
		addcontact = (Button) findViewById(R.id.addcontact);
		// Opens AddActivity with the current text under the extra "conno". An empty field sends an
		// empty string.
		addcontact.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent ini = new Intent(DialerAppActivity.this,
						AddActivity.class);
				ini.putExtra("conno", numTxt.getText().toString());
				startActivity(ini);
			}
		});
		// The add-contact button plays the key click on finger-down as well.
		addcontact.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(Context.AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);

					}
				}
				return false;
			}
		});

	
		dialBtn = (Button) findViewById(R.id.call);
		dialBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				try {
					// An empty field shows a prompt instead of dialling. Without the phone
					// permission, granted at run time, the user is asked for it and the next tap
					// calls. Any exception from starting the call is logged, and the screen stays
					// as it was.
					if (numTxt.getText().length() == 0) {
						Toast.makeText(getApplicationContext(),
								"Plese enter number!", Toast.LENGTH_SHORT)
								.show();
					} else if (ContextCompat.checkSelfPermission(context, CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(activity, new String[] { CALL_PHONE },
								PERMISSION_REQUEST_CODE_CALL);
					} else {
						// Encoded, so that a # typed on the keypad stays part of the number.
						startActivity(new Intent(
								Intent.ACTION_CALL,
								Uri.parse("tel:" + Uri.encode(numTxt.getText().toString()))));
					}
				} catch (Exception e) {
					// The message and stack trace go to the log under the class name. The user
					// gets no other feedback on this path.
					Log.e("DialerAppActivity", "error: " + e.getMessage(), e);
				}
			}
		});
		// The call button's click. AUDIO_SERVICE here is the same constant as
		// Context.AUDIO_SERVICE, inherited by the activity.
		dialBtn.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent m) {
				if (longchek == sharedpref.getBoolean("check", true)) {
					if (m.getAction() == MotionEvent.ACTION_DOWN) {
						AudioManager audioManager = (AudioManager) DialerAppActivity.this
								.getSystemService(AUDIO_SERVICE);
						float actualVolume = (float) audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
						float maxVolume = (float) audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						float volume = actualVolume / maxVolume;

						if (longchek)
							soundPool.play(soundID, volume, volume, 1, 0, 1f);
					}
				}
				return false;
			}
		});
		// Theme selection. IMG_Back, which is 15 when unset, picks one of twenty looks. The key
		// drawable follows the value mod 5 (keyone to keyfive), and the chrome set follows the
		// value divided by 5 (t1 to t4). For example, 13 gives 13 mod 5 = 3, so keyfour, and 13 /
		// 5 = 2, so btn_bg_3 and bg_theme3. Nothing writes the value during onCreate, so at most
		// one branch runs. Any value outside 0 to 19 matches none and keeps the XML look.
		if(sharedpref.getInt("IMG_Back", 15)==0){
			// The field's text colour depends on the range: white for 0–4 and 10–14, black for 5–9
			// and 15–19.
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keyone);
			// Every branch sets the key labels in code, so whenever a theme value matches, the
			// visible characters come from here.
			one.setText("1");
			one.setTextColor(WHITE);
			// setBackground with getDrawable has the same effect as setBackgroundResource, used
			// for keys one, four and five. Both forms appear in every branch.
			two.setBackground(getResources().getDrawable(R.drawable.keyone));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keyone));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keyone);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keyone);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keyone));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keyone));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keyone));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keyone));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keyone));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keyone));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keyone));
			hez.setText("#");
			hez.setTextColor(WHITE);
			// Values 0 to 4 share the first chrome set: btn_bg_1, btn_hover_1 and the them1/_t1
			// button drawables.
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_1);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_1);
			clear.setBackgroundResource(R.drawable.erase_them1);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them1);
			dialBtn.setBackgroundResource(R.drawable.call_them1);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
			// relDialr is looked up in each branch through a local variable. Values 0 to 4 use
			// bg_them1, and the other ranges use drawables spelled bg_themeN.
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_them1);
			}
		// Value 1: 1 mod 5 = 1 selects keytwo. The text colour and all chrome are the same as for
		// value 0.
		if(sharedpref.getInt("IMG_Back", 15)==1){
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keytwo);
			one.setText("1");
			one.setTextColor(WHITE);
			two.setBackground(getResources().getDrawable(R.drawable.keytwo));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keytwo));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keytwo);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keytwo);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keytwo));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keytwo));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keytwo));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keytwo));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keytwo));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keytwo));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keytwo));
			hez.setText("#");
			hez.setTextColor(WHITE);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_1);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_1);
			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
			clear.setBackgroundResource(R.drawable.erase_them1);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them1);
			dialBtn.setBackgroundResource(R.drawable.call_them1);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_them1);
		}
		// Value 2: 2 mod 5 = 2 selects keythree, with white text and the first chrome set.
		if(sharedpref.getInt("IMG_Back", 15)==2){
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keythree);
			one.setText("1");
			one.setTextColor(WHITE);
			two.setBackground(getResources().getDrawable(R.drawable.keythree));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keythree));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keythree);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keythree);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keythree));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keythree));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keythree));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keythree));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keythree));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keythree));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keythree));
			hez.setText("#");
			hez.setTextColor(WHITE);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_1);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_1);
			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
			clear.setBackgroundResource(R.drawable.erase_them1);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them1);
			dialBtn.setBackgroundResource(R.drawable.call_them1);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_them1);
		}

		// Value 3: 3 mod 5 = 3 selects keyfour, still in the first range.
		if(sharedpref.getInt("IMG_Back", 15)==3){
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keyfour);
			one.setText("1");
			one.setTextColor(WHITE);
			two.setBackground(getResources().getDrawable(R.drawable.keyfour));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keyfour));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keyfour);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keyfour);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keyfour));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keyfour));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keyfour));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keyfour));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keyfour));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keyfour));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keyfour));
			hez.setText("#");
			hez.setTextColor(WHITE);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_1);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_1);
			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
			clear.setBackgroundResource(R.drawable.erase_them1);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them1);
			dialBtn.setBackgroundResource(R.drawable.call_them1);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_them1);
		}

		// Value 4: keyfive keys. 4 / 5 = 0 keeps the first chrome set, and this is the last value
		// of that range.
		if(sharedpref.getInt("IMG_Back", 15)==4){
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keyfive);
			one.setText("1");
			one.setTextColor(WHITE);
			two.setBackground(getResources().getDrawable(R.drawable.keyfive));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keyfive));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keyfive);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keyfive);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keyfive));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keyfive));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keyfive));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keyfive));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keyfive));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keyfive));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keyfive));
			hez.setText("#");
			hez.setTextColor(WHITE);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_1);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_1);
			contact.setBackgroundResource(R.drawable.btn_contact_t1);
			setting.setBackgroundResource(R.drawable.btn_seeting_t1);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
			clear.setBackgroundResource(R.drawable.erase_them1);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them1);
			dialBtn.setBackgroundResource(R.drawable.call_them1);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_them1);
		}
		// Value 5 starts the second range. 5 mod 5 = 0 returns to keyone, 5 / 5 = 1 selects
		// btn_bg_2 and the them2/_t2 drawables, and the text turns black.
		if(sharedpref.getInt("IMG_Back", 15)==5){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keyone);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keyone));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keyone));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keyone);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keyone);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keyone));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keyone));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keyone));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keyone));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keyone));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keyone));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keyone));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_2);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_2);
			clear.setBackgroundResource(R.drawable.erase_them2);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them2);
			dialBtn.setBackgroundResource(R.drawable.call_them2);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);	
			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			// The second range puts bg_theme2 behind the dialler.
			r.setBackgroundResource(R.drawable.bg_theme2);
		}
		// Value 6: keytwo keys with the second range's black text and _t2 chrome.
		if(sharedpref.getInt("IMG_Back", 15)==6){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keytwo);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keytwo));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keytwo));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keytwo);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keytwo);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keytwo));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keytwo));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keytwo));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keytwo));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keytwo));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keytwo));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keytwo));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_2);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_2);
			clear.setBackgroundResource(R.drawable.erase_them2);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them2);
			dialBtn.setBackgroundResource(R.drawable.call_them2);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);	
			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme2);
		}
		// Value 7: 7 mod 5 = 2 selects keythree, in the second range.
		if(sharedpref.getInt("IMG_Back", 15)==7){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keythree);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keythree));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keythree));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keythree);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keythree);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keythree));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keythree));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keythree));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keythree));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keythree));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keythree));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keythree));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_2);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_2);
			clear.setBackgroundResource(R.drawable.erase_them2);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them2);
			dialBtn.setBackgroundResource(R.drawable.call_them2);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);	
			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme2);
		}
		// Value 8: 8 mod 5 = 3 selects keyfour, in the second range.
		if(sharedpref.getInt("IMG_Back", 15)==8){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keyfour);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keyfour));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keyfour));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keyfour);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keyfour);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keyfour));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keyfour));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keyfour));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keyfour));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keyfour));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keyfour));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keyfour));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_2);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_2);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);
			clear.setBackgroundResource(R.drawable.erase_them2);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them2);
			dialBtn.setBackgroundResource(R.drawable.call_them2);
			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme2);
		}
		
		// Value 9: keyfive keys. 9 / 5 = 1, so it is the last value in the second range.
		if(sharedpref.getInt("IMG_Back", 15)==9){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keyfive);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keyfive));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keyfive));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keyfive);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keyfive);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keyfive));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keyfive));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keyfive));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keyfive));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keyfive));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keyfive));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keyfive));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_2);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_2);
			clear.setBackgroundResource(R.drawable.erase_them2);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them2);
			dialBtn.setBackgroundResource(R.drawable.call_them2);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t2);
			contact.setBackgroundResource(R.drawable.btn_contact_t2);
			setting.setBackgroundResource(R.drawable.btn_setting_t2);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme2);
		}
		// Value 10 starts the third range: keyone keys, white text again, btn_bg_3, the them3/_t3
		// drawables and bg_theme3 behind the dialler.
		if(sharedpref.getInt("IMG_Back", 15)==10){
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keyone);
			one.setText("1");
			one.setTextColor(WHITE);
			two.setBackground(getResources().getDrawable(R.drawable.keyone));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keyone));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keyone);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keyone);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keyone));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keyone));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keyone));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keyone));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keyone));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keyone));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keyone));
			hez.setText("#");
			hez.setTextColor(WHITE);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_3);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_3);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
			clear.setBackgroundResource(R.drawable.erase_them3);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them3);
			dialBtn.setBackgroundResource(R.drawable.call_them3);
			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme3);
		}
		
		// Value 11: 11 mod 5 = 1 selects keytwo, with the third range's chrome.
		if(sharedpref.getInt("IMG_Back", 15)==11){
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keytwo);
			one.setText("1");
			one.setTextColor(WHITE);
			two.setBackground(getResources().getDrawable(R.drawable.keytwo));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keytwo));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keytwo);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keytwo);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keytwo));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keytwo));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keytwo));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keytwo));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keytwo));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keytwo));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keytwo));
			hez.setText("#");
			hez.setTextColor(WHITE);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_3);
			clear.setBackgroundResource(R.drawable.erase_them3);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them3);
			dialBtn.setBackgroundResource(R.drawable.call_them3);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_3);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme3);
		}
		
		// Value 12: 12 mod 5 = 2 selects keythree, in the third range.
		if(sharedpref.getInt("IMG_Back", 15)==12){
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keythree);
			one.setText("1");
			one.setTextColor(WHITE);
			two.setBackground(getResources().getDrawable(R.drawable.keythree));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keythree));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keythree);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keythree);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keythree));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keythree));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keythree));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keythree));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keythree));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keythree));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keythree));
			hez.setText("#");
			hez.setTextColor(WHITE);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_3);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_3);
			clear.setBackgroundResource(R.drawable.erase_them3);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them3);
			dialBtn.setBackgroundResource(R.drawable.call_them3);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme3);
		}
		
		// Value 13: 13 mod 5 = 3 selects keyfour, in the third range.
		if(sharedpref.getInt("IMG_Back", 15)==13){
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keyfour);
			one.setText("1");
			one.setTextColor(WHITE);
			two.setBackground(getResources().getDrawable(R.drawable.keyfour));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keyfour));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keyfour);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keyfour);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keyfour));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keyfour));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keyfour));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keyfour));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keyfour));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keyfour));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keyfour));
			hez.setText("#");
			hez.setTextColor(WHITE);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_3);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_3);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
			clear.setBackgroundResource(R.drawable.erase_them3);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them3);
			dialBtn.setBackgroundResource(R.drawable.call_them3);
			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme3);
		}
		
		// Value 14: keyfive keys. 14 / 5 = 2, so it is the last value in the third range.
		if(sharedpref.getInt("IMG_Back", 15)==14){
			numTxt.setTextColor(WHITE);
			one.setBackgroundResource(R.drawable.keyfive);
			one.setText("1");
			one.setTextColor(WHITE);
			two.setBackground(getResources().getDrawable(R.drawable.keyfive));
			two.setText("2");
			two.setTextColor(WHITE);
			three.setBackground(getResources().getDrawable(R.drawable.keyfive));
			three.setText("3");
			three.setTextColor(WHITE);
			four.setBackgroundResource(R.drawable.keyfive);
			four.setText("4");
			four.setTextColor(WHITE);
			five.setBackgroundResource(R.drawable.keyfive);
			five.setText("5");
			five.setTextColor(WHITE);
			six.setBackground(getResources().getDrawable(R.drawable.keyfive));
			six.setText("6");
			six.setTextColor(WHITE);
			seven.setBackground(getResources().getDrawable(R.drawable.keyfive));
			seven.setText("7");
			seven.setTextColor(WHITE);
			eight.setBackground(getResources().getDrawable(R.drawable.keyfive));
			eight.setText("8");
			eight.setTextColor(WHITE);
			nine.setBackground(getResources().getDrawable(R.drawable.keyfive));
			nine.setText("9");
			nine.setTextColor(WHITE);
			zero.setBackground(getResources().getDrawable(R.drawable.keyfive));
			zero.setText("0");
			zero.setTextColor(WHITE);
			star.setBackground(getResources().getDrawable(R.drawable.keyfive));
			star.setText("*");
			star.setTextColor(WHITE);
			hez.setBackground(getResources().getDrawable(R.drawable.keyfive));
			hez.setText("#");
			hez.setTextColor(WHITE);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_3);
			relBtnKeypad.setBackgroundResource(R.drawable.btn_hover_3);
			keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
			clear.setBackgroundResource(R.drawable.erase_them3);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them3);
			dialBtn.setBackgroundResource(R.drawable.call_them3);
			contact.setBackgroundResource(R.drawable.btn_contact_t3);
			setting.setBackgroundResource(R.drawable.btn_setting_t3);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme3);
		}
		// Value 15 starts the fourth range and is also the result when IMG_Back was never stored.
		// A first run therefore gets keyone keys, black text, btn_bg_4 and bg_theme4.
		if(sharedpref.getInt("IMG_Back", 15)==15){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keyone);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keyone));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keyone));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keyone);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keyone);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keyone));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keyone));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keyone));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keyone));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keyone));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keyone));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keyone));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_4);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_4);
			clear.setBackgroundResource(R.drawable.erase_them4);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them4);
			dialBtn.setBackgroundResource(R.drawable.call_them4);
			// In the fourth range the keypad button uses btn_keybord_h_t4, and relBtnKeypad keeps
			// its layout background.
			keypad.setBackgroundResource(R.drawable.btn_keybord_h_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme4);
		}
		// Value 16: 16 mod 5 = 1 selects keytwo, in the fourth range.
		if(sharedpref.getInt("IMG_Back", 15)==16){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keytwo);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keytwo));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keytwo));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keytwo);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keytwo);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keytwo));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keytwo));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keytwo));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keytwo));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keytwo));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keytwo));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keytwo));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_4);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_4);
			clear.setBackgroundResource(R.drawable.erase_them4);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them4);
			dialBtn.setBackgroundResource(R.drawable.call_them4);
			keypad.setBackgroundResource(R.drawable.btn_keybord_h_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme4);
		}
		// Value 17: 17 mod 5 = 2 selects keythree, in the fourth range.
		if(sharedpref.getInt("IMG_Back", 15)==17){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keythree);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keythree));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keythree));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keythree);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keythree);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keythree));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keythree));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keythree));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keythree));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keythree));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keythree));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keythree));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_4);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_4);
			clear.setBackgroundResource(R.drawable.erase_them4);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them4);
			dialBtn.setBackgroundResource(R.drawable.call_them4);
			keypad.setBackgroundResource(R.drawable.btn_keybord_h_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme4);
		}
		
		// Value 18: 18 mod 5 = 3 selects keyfour, in the fourth range.
		if(sharedpref.getInt("IMG_Back", 15)==18){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keyfour);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keyfour));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keyfour));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keyfour);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keyfour);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keyfour));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keyfour));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keyfour));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keyfour));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keyfour));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keyfour));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keyfour));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_4);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_4);
			clear.setBackgroundResource(R.drawable.erase_them4);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them4);
			dialBtn.setBackgroundResource(R.drawable.call_them4);
			keypad.setBackgroundResource(R.drawable.btn_keybord_h_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme4);
		}
		
		// Value 19 is the highest value handled: keyfive keys in the fourth range. A value of 20
		// or more, like any negative value, matches no branch.
		if(sharedpref.getInt("IMG_Back", 15)==19){
			numTxt.setTextColor(BLACK);
			one.setBackgroundResource(R.drawable.keyfive);
			one.setText("1");
			one.setTextColor(BLACK);
			two.setBackground(getResources().getDrawable(R.drawable.keyfive));
			two.setText("2");
			two.setTextColor(BLACK);
			three.setBackground(getResources().getDrawable(R.drawable.keyfive));
			three.setText("3");
			three.setTextColor(BLACK);
			four.setBackgroundResource(R.drawable.keyfive);
			four.setText("4");
			four.setTextColor(BLACK);
			five.setBackgroundResource(R.drawable.keyfive);
			five.setText("5");
			five.setTextColor(BLACK);
			six.setBackground(getResources().getDrawable(R.drawable.keyfive));
			six.setText("6");
			six.setTextColor(BLACK);
			seven.setBackground(getResources().getDrawable(R.drawable.keyfive));
			seven.setText("7");
			seven.setTextColor(BLACK);
			eight.setBackground(getResources().getDrawable(R.drawable.keyfive));
			eight.setText("8");
			eight.setTextColor(BLACK);
			nine.setBackground(getResources().getDrawable(R.drawable.keyfive));
			nine.setText("9");
			nine.setTextColor(BLACK);
			zero.setBackground(getResources().getDrawable(R.drawable.keyfive));
			zero.setText("0");
			zero.setTextColor(BLACK);
			star.setBackground(getResources().getDrawable(R.drawable.keyfive));
			star.setText("*");
			star.setTextColor(BLACK);
			hez.setBackground(getResources().getDrawable(R.drawable.keyfive));
			hez.setText("#");
			hez.setTextColor(BLACK);
			linMainSetting.setBackgroundResource(R.drawable.btn_bg_4);
			linBottomSetting.setBackgroundResource(R.drawable.btn_bg_4);
			clear.setBackgroundResource(R.drawable.erase_them4);	
			addcontact.setBackgroundResource(R.drawable.addcontact_them4);
			dialBtn.setBackgroundResource(R.drawable.call_them4);
			keypad.setBackgroundResource(R.drawable.btn_keybord_h_t4);
			contact.setBackgroundResource(R.drawable.btn_contact_t4);
			setting.setBackgroundResource(R.drawable.btn_setting_t4);
			calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
			RelativeLayout r=(RelativeLayout)findViewById(R.id.relDialr);
			r.setBackgroundResource(R.drawable.bg_theme4);
		}

      // Runs only above LOLLIPOP, which means API 22 and later. On API 21 and lower, nothing else
      // fills arraylist1, so the list starts empty.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
        {
            // All four permissions tested in checkPermission must be granted, not only
            // READ_CONTACTS. Otherwise the four are requested, and the list stays empty for this
            // creation because the result callback does not read contacts.
            if(checkPermission())
            {
              //Permission Granted
		    	 String  strOrders = Phone.DISPLAY_NAME;

		        // Queries every phone-number row, with all columns and no selection, ordered by
		        // display name. A contact with two numbers gives two rows and so two list entries.
		        final Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null, null, null, strOrders);
		        // The cursor starts before the first row, so moveToNext visits each row once. An
		        // empty result skips the loop.
		        while(phones.moveToNext()){
					// Column indexes are looked up by name for every row. Name and number are
					// copied into a new BlockFields1 entry.
					String name=phones.getString(phones.getColumnIndex(Phone.DISPLAY_NAME));
					String phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
					BlockFields1 objContact1 = new BlockFields1();
					objContact1.setName(name);
					objContact1.setPhoneNo(phoneNumber);
		        	arraylist1.add(objContact1);
				}
		        // Closed after the loop, once every row has been copied into arraylist1.
		        phones.close();
            }
            else
            {
                //RequestPermission
                requestPermission();
            }
        }
        // The adapter is built after the contact rows are read, so it starts with the full list.
        // On the permission-request path it starts with none.
        lstCall=(ListView)findViewById(R.id.listcontact);
        // Pass results to ListViewAdapter Class
		adapter1 = new ListViewAdapter1(this,arraylist1);
		 // Binds the Adapter to the ListView        
		lstCall.setAdapter(adapter1);
      
       // Registered after adapter1 exists, because every text change, including each key tap's
       // setText, calls its filter.
       numTxt.addTextChangedListener(new TextWatcher() {
    	   @Override
		    public void afterTextChanged(Editable arg0) {
		        // Keeps the cursor at the end whatever changed the text, whether a key handler,
		        // the erase key or the keyboard.
		        numTxt.setSelection(numTxt.getText().length()); 
		        // Lower-cases the text with the default locale before filtering. Digits, "*" and
		        // "#" are unchanged.
		        String text = numTxt.getText().toString().toLowerCase(Locale.getDefault());
		        // Logs the full field text under the tag "t" on every change.
		        Log.d("t",text);
		        	// The typed text goes to the adapter's filter after each change, including
		        	// when the field is emptied.
		        	adapter1.filter(text);
		    }

    	// Required by TextWatcher; only afterTextChanged does any work.
    	@Override 
    	public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) { 
		} 

		@Override 
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) { 
		} 
    	});
    	
       // Opens a confirmation dialog for the tapped row before calling.
       lstCall.setOnItemClickListener(new OnItemClickListener() {
   		@Override
            // When user press on a single item, ask before calling that contact
			public void onItemClick(AdapterView<?> arg0,final View ll, int arg2,
					long arg3) {
				 // Reads the number and name from the tapped row's own text views, so the dialog
				 // uses exactly what that row shows. The position and id arguments are not used.
				 final TextView txtnum=(TextView)ll.findViewById(R.id.number);
				 final TextView txtname=(TextView)ll.findViewById(R.id.name);
				 final String num=txtnum.getText().toString();
				 final String name=txtname.getText().toString();
				
				// A new Dialog is built on every tap and stored in calldialog, replacing the
				// earlier reference.
				calldialog=new Dialog(DialerAppActivity.this);
				calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// A transparent window background means only the popup layout's own drawable
				// shows, not the default dialog frame.
				calldialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				calldialog.setContentView(R.layout.bscreen);
				TextView t=(TextView)calldialog.findViewById(R.id.textView1);
				// The question names the contact as the row displays it.
				t.setText("Are you sure you want to call "+name+" ?");
				// Yes and No come from the bscreen layout and are final so that the inner
				// listeners can use them.
				final Button yes=(Button)calldialog.findViewById(R.id.btn_yescall);
				final Button no=(Button)calldialog.findViewById(R.id.btn_nocall);
				RelativeLayout rlmain=(RelativeLayout)calldialog.findViewById(R.id.relcalldialogmain);
				// The dialog's styling follows the same IMG_Back ranges as the main theme: 0–4 use
				// _t1, 5–9 _t2, 10–14 _t3 and 15–19 _t4. When the value is unset it is 15, which
				// gives call_yes_t4, call_no_t4 and popup_bg_t4. Outside 0 to 19 the layout's own
				// drawables stay.
				if(sharedpref.getInt("IMG_Back", 15)==0){
					yes.setBackgroundResource(R.drawable.call_yes_t1);
					no.setBackgroundResource(R.drawable.call_no_t1);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
				}
				if(sharedpref.getInt("IMG_Back", 15)==1){
					yes.setBackgroundResource(R.drawable.call_yes_t1);
					no.setBackgroundResource(R.drawable.call_no_t1);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
				}
				if(sharedpref.getInt("IMG_Back", 15)==2){
					yes.setBackgroundResource(R.drawable.call_yes_t1);
					no.setBackgroundResource(R.drawable.call_no_t1);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
				}
				if(sharedpref.getInt("IMG_Back", 15)==3){
					yes.setBackgroundResource(R.drawable.call_yes_t1);
					no.setBackgroundResource(R.drawable.call_no_t1);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
				}
				if(sharedpref.getInt("IMG_Back", 15)==4){
					yes.setBackgroundResource(R.drawable.call_yes_t1);
					no.setBackgroundResource(R.drawable.call_no_t1);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t1);
				}
				// Values 5 to 9 switch the dialog to the _t2 drawables.
				if(sharedpref.getInt("IMG_Back", 15)==5){
					yes.setBackgroundResource(R.drawable.call_yes_t2);
					no.setBackgroundResource(R.drawable.call_no_t2);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
				}
				if(sharedpref.getInt("IMG_Back", 15)==6){
					yes.setBackgroundResource(R.drawable.call_yes_t2);
					no.setBackgroundResource(R.drawable.call_no_t2);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
				}
				
				if(sharedpref.getInt("IMG_Back", 15)==7){
					yes.setBackgroundResource(R.drawable.call_yes_t2);
					no.setBackgroundResource(R.drawable.call_no_t2);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
				}
				if(sharedpref.getInt("IMG_Back", 15)==8){
					yes.setBackgroundResource(R.drawable.call_yes_t2);
					no.setBackgroundResource(R.drawable.call_no_t2);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
				}
				if(sharedpref.getInt("IMG_Back", 15)==9){
					yes.setBackgroundResource(R.drawable.call_yes_t2);
					no.setBackgroundResource(R.drawable.call_no_t2);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t2);
				}
				// Values 10 to 14 switch the dialog to the _t3 drawables.
				if(sharedpref.getInt("IMG_Back", 15)==10){
					yes.setBackgroundResource(R.drawable.call_yes_t3);
					no.setBackgroundResource(R.drawable.call_no_t3);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
				}
				if(sharedpref.getInt("IMG_Back", 15)==11){
					yes.setBackgroundResource(R.drawable.call_yes_t3);
					no.setBackgroundResource(R.drawable.call_no_t3);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
				}
				if(sharedpref.getInt("IMG_Back", 15)==12){
					yes.setBackgroundResource(R.drawable.call_yes_t3);
					no.setBackgroundResource(R.drawable.call_no_t3);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
				}
				if(sharedpref.getInt("IMG_Back", 15)==13){
					yes.setBackgroundResource(R.drawable.call_yes_t3);
					no.setBackgroundResource(R.drawable.call_no_t3);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
				}
				if(sharedpref.getInt("IMG_Back", 15)==14){
					yes.setBackgroundResource(R.drawable.call_yes_t3);
					no.setBackgroundResource(R.drawable.call_no_t3);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t3);
				}
				// Values 15 to 19, including the unset default, use the _t4 drawables.
				if(sharedpref.getInt("IMG_Back", 15)==15){
					yes.setBackgroundResource(R.drawable.call_yes_t4);
					no.setBackgroundResource(R.drawable.call_no_t4);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
				}
				if(sharedpref.getInt("IMG_Back", 15)==16){
					yes.setBackgroundResource(R.drawable.call_yes_t4);
					no.setBackgroundResource(R.drawable.call_no_t4);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
				}
				if(sharedpref.getInt("IMG_Back", 15)==17){
					yes.setBackgroundResource(R.drawable.call_yes_t4);
					no.setBackgroundResource(R.drawable.call_no_t4);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
				}
				if(sharedpref.getInt("IMG_Back", 15)==18){
					yes.setBackgroundResource(R.drawable.call_yes_t4);
					no.setBackgroundResource(R.drawable.call_no_t4);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
				}
				if(sharedpref.getInt("IMG_Back", 15)==19){
					yes.setBackgroundResource(R.drawable.call_yes_t4);
					no.setBackgroundResource(R.drawable.call_no_t4);
					rlmain.setBackgroundResource(R.drawable.popup_bg_t4);
				}
				yes.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                	 // The row's number is dialled directly as a tel: URI once the user confirms,
                	 // encoded so that a # stays part of it. Without the phone permission the user
                	 // is asked for it instead, and the next Yes calls.
                	 String phoneNumber = "tel:" + Uri.encode(num);
                	 Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber));
                     // CLEAR_TOP is added to the call intent as well, as for the screen launches.
                     intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     if (ContextCompat.checkSelfPermission(context, CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                         ActivityCompat.requestPermissions(activity, new String[] { CALL_PHONE },
                                 PERMISSION_REQUEST_CODE_CALL);
                     } else {
                         startActivity(intent);
                     }
                     // The dialog closes in both branches. After a permission prompt, the row must
                     // be tapped again to reach Yes.
                     calldialog.dismiss();
                 }
           } ); 
				
				// No only closes the dialog; nothing is dialled and the field is not touched.
				no.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                	 calldialog.dismiss();
                   }
           } );
				// show is called last, after the text, the theme drawables and both handlers are
				// in place.
				calldialog.show();     
				
			}
       });
	
	
}
     @Override
     protected void onDestroy() {
         // Each creation of this screen loads its own pool, so this one's native audio goes with it.
         soundPool.release();
         // The pool is released first, then the superclass finishes tearing down the activity.
         super.onDestroy();
     }

     /**
      * Returns true only when all four permissions are granted. A single denial, say CAMERA, makes
      * it false and sends onCreate to the request path.
      */
     private boolean checkPermission() {
         // Check if user has is granted permission or not.
		 int result = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
		 // Each check returns PERMISSION_GRANTED or PERMISSION_DENIED for the application context.
		 int result1 = ContextCompat.checkSelfPermission(context, READ_CONTACTS);
		 int result2 = ContextCompat.checkSelfPermission(context, READ_CALL_LOG);
		 int result3 = ContextCompat.checkSelfPermission(context, CAMERA);
		 // The four results are combined with &&, so any one that is not granted gives false.
		 return result == PackageManager.PERMISSION_GRANTED&& result1== PackageManager.PERMISSION_GRANTED&& result2== PackageManager.PERMISSION_GRANTED&& result3== PackageManager.PERMISSION_GRANTED;
     }
     
     //permission method. 
		    private void requestPermission() {
		        // Request user to grant permissions.
		    	 ActivityCompat.requestPermissions(activity,
		                 new String[]{WRITE_EXTERNAL_STORAGE, READ_CONTACTS,READ_CALL_LOG,CAMERA},
		                 PERMISSION_REQUEST_CODE);
		    	 }
		 
		   
		 /**
		  * Receives the user's answers to this activity's permission requests. Only code 1
		  * produces feedback.
		  */
		 @Override
		    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		        // There is no case for codes 2 and 3, so the answer to the phone-permission prompt
		        // is not acted on here.
		        switch (requestCode) {
		            case PERMISSION_REQUEST_CODE:
		                // grantResults follows the order of the request: 0 WRITE_EXTERNAL_STORAGE,
		                // 1 READ_CONTACTS, 2 READ_CALL_LOG, 3 CAMERA. An empty array, which is
		                // what a cancelled prompt gives, fails the length test first and produces
		                // the denied toast.
		                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED&& grantResults[1]==PackageManager.PERMISSION_GRANTED&& grantResults[2]==PackageManager.PERMISSION_GRANTED&& grantResults[3]==PackageManager.PERMISSION_GRANTED) {
		                		
		                    // Only a toast is shown. The contact list is not reloaded here, so the
		                    // rows appear the next time onCreate runs with the permissions in
		                    // place.
		                    Toast.makeText(context, "Permission Granted, Now you can access Write External Storage.", Toast.LENGTH_SHORT).show();
		                } else {
		                	
		                    // Shown when the array is empty or any of the four results is not
		                    // granted.
		                    Toast.makeText(context, "Permission Denied, You cannot access Write External Storage.", Toast.LENGTH_SHORT).show();

		                }
		                break;
		        }
		    }
}
