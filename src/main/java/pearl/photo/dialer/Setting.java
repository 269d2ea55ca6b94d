/*
 * Runs the dialer's settings screen: onCreate styles the screen from the saved IMG_Back theme
 * index, wires the navigation buttons and saves the sound checkbox to default preferences. Three
 * rows open other screens, first showing a loaded interstitial and deferring navigation to its
 * close callback through admob_sr. Two AsyncTasks POST the package name to an ad service, fill
 * arrAdData and arrAdDataExit from the JSON reply, then call showAd on the main thread to draw a
 * grid of promoted apps. Tapping an item asks for confirmation, reports the click and opens its
 * store listing; an ACTION_CLOSE broadcast finishes the activity.
 */
package pearl.photo.dialer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen, portrait-locked activity; every view and listener is bound in onCreate, and the
 * broadcast receiver registered there is paired with the unregister call in onDestroy.
 */
public class Setting extends Activity {

    /**
     * Set to this partway through onCreate; checkNewInstall, the fetch helpers, the adapter and
     * the dialogs all read it, so that assignment must come before the first of them runs.
     */
    private Context mContext;
    private FirstReceiver firstReceiver;
    /**
     * Broadcast action that makes FirstReceiver finish this activity; the same string is used both
     * for the IntentFilter and for the check inside onReceive.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    /**
     * Key in the package-named preferences file, not the default preferences, that records that
     * the first-run download report has been sent.
     */
    private static String INSTALL_PREF = "install_pref";
    RecyclerView ad_recycle_view;
    LinearLayout lin_see_all;
    TextView txt_privacyPolicy;
    RelativeLayout relBtnCall, relBtnContact, relBtnKeypad, relBtnSetting;
    LinearLayout linback, linbackup, linthem, linMainSetting, linPrivacy;
    Button keypad, contact, calllog, setting;
    CheckBox chek_sound;
    /**
     * Holds the stored "check" preference read in onCreate, which defaults to true, so the sound
     * box starts ticked on a fresh install.
     */
    boolean flag;
    TextView tx_e, tx_e2, tx_d, tx_d2, tx_t, tx_t2, tx_b, tx_b2;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpref;
    boolean longchekthem = true;
    /**
     * Promoted apps from the main fetch; the grid adapter keeps this same list, so items appended
     * here back the on-screen rows and the click handler indexes into it by position.
     */
    ArrayList<AdData> arrAdData = new ArrayList<AdData>();
    /**
     * Entries from the exit fetch, which also carry app_desc; showAd never draws them, they are
     * only published on AdData's static field.
     */
    ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();
    /**
     * Written by both background fetches from their reply's "success" value, so showAd sees
     * whichever reply was parsed last; it stays 0 when a request or parse fails before that key is
     * read.
     */
    int success = 0;
    /**
     * Code telling onAdClosed where to go: 1 opens Background, 2 ThemActivity, 3 BackupActivity;
     * the initial 0 starts nothing.
     */
    int admob_sr;
    /**
     * Created in every case, but given an ad unit, listener and load request only when ads are
     * active; the row handlers call isLoaded on it to choose between showing the ad and navigating
     * straight away.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Base address that each request helper extends with its own script name.
     */
    public static final String HOST_URL = "http://ads.example/ad_service/";
    /**
     * Keeps the last reply body from the two counter helpers; the fetch helpers use a local of the
     * same name instead.
     */
    String result = "";

    /**
     * Starts loading the next interstitial. It runs once in onCreate and again after every close,
     * so that a later row tap can find an ad ready.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        // Loading is asynchronous; until it completes isLoaded stays false and the row handlers
        // navigate directly.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.setting_activity);

        // Reset so that a close callback with no row tapped yet starts no screen.
        admob_sr = 0;
        mInterstitialAd = new InterstitialAd(this);
        // When the constant is false the banner is never added and the interstitial is never
        // loaded, so each row tap takes its direct-navigation branch.
        if (arrowconst.isActive_adMob) {
            try {
                // The banner is built in code and added to the adView2 container, which keeps it
                // apart from the promoted-app grid that showAd puts into adView.
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView2);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // Any exception thrown in this block is swallowed, so a failure here leaves the
                // rest of the ad setup undone while the screen itself still loads.
                mInterstitialAd.setAdUnitId(arrowconst.INTRESTITIAL_AD_PUB_ID);

                // Navigation waits until the user dismisses the ad; starting the target screen at
                // the moment show is called would put it behind the ad.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Reloading first keeps an ad ready for the next row tap, whichever screen
                        // opens now.
                        requestNewInterstitial();
                        // admob_sr holds the value written by the last row tapped, e.g. tapping
                        // the theme row sets 2 and this chain then opens ThemActivity with
                        // CLEAR_TOP.
                        if (admob_sr == 1) {
                            Intent ini = new Intent(Setting.this, Background.class);
                            startActivity(ini);
                        } else if (admob_sr == 2) {
                            Intent inip = new Intent(Setting.this, ThemActivity.class);
                            inip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(inip);
                        } else if (admob_sr == 3) {

                            Intent inip = new Intent(Setting.this, BackupActivity.class);
                            inip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(inip);
                        }
                    }
                });

                requestNewInterstitial();

            } catch (Exception e) {
            }
        }
        // Views bound here are styled by the theme blocks further down, so they must be looked up
        // before those blocks run.
        linMainSetting = (LinearLayout) findViewById(R.id.linmain_setting);
        relBtnCall = (RelativeLayout) findViewById(R.id.relbtcalll);
        relBtnContact = (RelativeLayout) findViewById(R.id.relbtcont);
        relBtnKeypad = (RelativeLayout) findViewById(R.id.relbtkey);
        relBtnSetting = (RelativeLayout) findViewById(R.id.relbtset);
        linback = (LinearLayout) findViewById(R.id.linback);
        linbackup = (LinearLayout) findViewById(R.id.linbackup);
        linPrivacy = (LinearLayout) findViewById(R.id.linPrivacy);

        // Loads the font from the app assets and applies it to both labels of each setting row.
        Typeface type = Typeface.createFromAsset(getAssets(), "GIL_____.TTF");
        tx_e = (TextView) findViewById(R.id.txenable);
        tx_e2 = (TextView) findViewById(R.id.txenable2);
        tx_e.setTypeface(type);
        tx_e2.setTypeface(type);
        tx_d = (TextView) findViewById(R.id.txdialar);
        tx_d2 = (TextView) findViewById(R.id.txdialar2);
        tx_d.setTypeface(type);
        tx_d2.setTypeface(type);
        tx_t = (TextView) findViewById(R.id.txthem);
        tx_t2 = (TextView) findViewById(R.id.txthem2);
        tx_t.setTypeface(type);
        tx_t2.setTypeface(type);
        tx_b = (TextView) findViewById(R.id.txbackup);
        tx_b2 = (TextView) findViewById(R.id.txbackup2);
        tx_b.setTypeface(type);
        tx_b2.setTypeface(type);
        chek_sound = (CheckBox) findViewById(R.id.chek_sound);

        contact = (Button) findViewById(R.id.btn_contact);
        keypad = (Button) findViewById(R.id.btn_keypad);
        calllog = (Button) findViewById(R.id.btn_calllog);
        setting = (Button) findViewById(R.id.btn_setting);

        // Default preferences hold both the theme index "IMG_Back" and the sound flag "check".
        sharedpref = PreferenceManager.getDefaultSharedPreferences(Setting.this);
        txt_privacyPolicy = (TextView) findViewById(R.id.txt_privacyPolicy);

        linthem = (LinearLayout) findViewById(R.id.linthem);
        // Displays the label as an HTML anchor; the actual navigation is done by the row listener
        // below.
        Spanned Text = Html.fromHtml("<a href='http://www.sample-developer.example/privacy.html'>Privacy Policy</a>");
        txt_privacyPolicy.setText(Text);

        // Reads mContext only at click time, by which point onCreate has already assigned it
        // further down.
        linPrivacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Privacy_Policy_activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Theme blocks: the stored index picks a drawable set, with 0–4 using set 1, 5–9 set 2,
        // 10–14 set 3 and 15–19 set 4; an absent key defaults to 15, and any value outside 0–19
        // leaves the layout's own drawables in place.
        if (sharedpref.getInt("IMG_Back", 15) == 0) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_them1);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_1);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
            contact.setBackgroundResource(R.drawable.btn_contact_t1);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
            setting.setBackgroundResource(R.drawable.btn_seeting_t1);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t1);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 1) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_them1);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_1);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
            contact.setBackgroundResource(R.drawable.btn_contact_t1);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
            setting.setBackgroundResource(R.drawable.btn_seeting_t1);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t1);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 2) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_them1);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_1);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
            contact.setBackgroundResource(R.drawable.btn_contact_t1);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
            setting.setBackgroundResource(R.drawable.btn_seeting_t1);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t1);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 3) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_them1);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_1);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
            contact.setBackgroundResource(R.drawable.btn_contact_t1);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
            setting.setBackgroundResource(R.drawable.btn_seeting_t1);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t1);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 4) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_them1);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_1);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_1);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t1);
            contact.setBackgroundResource(R.drawable.btn_contact_t1);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t1);
            setting.setBackgroundResource(R.drawable.btn_seeting_t1);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t1);
        }

        // Indices 5 to 9 also turn the four main labels black, which no other range does.
        if (sharedpref.getInt("IMG_Back", 15) == 5) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme2);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_2);
            setting.setBackgroundResource(R.drawable.btn_setting_t2);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t2);
            contact.setBackgroundResource(R.drawable.btn_contact_t2);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            tx_e.setTextColor(Color.BLACK);
            tx_d.setTextColor(Color.BLACK);
            tx_t.setTextColor(Color.BLACK);
            tx_b.setTextColor(Color.BLACK);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t2);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 6) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme2);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_2);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t2);
            contact.setBackgroundResource(R.drawable.btn_contact_t2);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
            setting.setBackgroundResource(R.drawable.btn_setting_t2);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            tx_e.setTextColor(Color.BLACK);
            tx_d.setTextColor(Color.BLACK);
            tx_t.setTextColor(Color.BLACK);
            tx_b.setTextColor(Color.BLACK);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t2);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 7) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme2);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_2);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t2);
            contact.setBackgroundResource(R.drawable.btn_contact_t2);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
            setting.setBackgroundResource(R.drawable.btn_setting_t2);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            tx_e.setTextColor(Color.BLACK);
            tx_d.setTextColor(Color.BLACK);
            tx_t.setTextColor(Color.BLACK);
            tx_b.setTextColor(Color.BLACK);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t2);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 8) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme2);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_2);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t2);
            contact.setBackgroundResource(R.drawable.btn_contact_t2);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
            setting.setBackgroundResource(R.drawable.btn_setting_t2);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            tx_e.setTextColor(Color.BLACK);
            tx_d.setTextColor(Color.BLACK);
            tx_t.setTextColor(Color.BLACK);
            tx_b.setTextColor(Color.BLACK);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t2);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 9) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme2);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_2);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_2);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t2);
            contact.setBackgroundResource(R.drawable.btn_contact_t2);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t2);
            setting.setBackgroundResource(R.drawable.btn_setting_t2);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            tx_e.setTextColor(Color.BLACK);
            tx_d.setTextColor(Color.BLACK);
            tx_t.setTextColor(Color.BLACK);
            tx_b.setTextColor(Color.BLACK);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t2);
        }
        // Indices 10 to 14 use the set 3 drawables with no change to text colour.
        if (sharedpref.getInt("IMG_Back", 15) == 10) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme3);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_3);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
            contact.setBackgroundResource(R.drawable.btn_contact_t3);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
            setting.setBackgroundResource(R.drawable.btn_setting_t3);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t3);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 11) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme3);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_3);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
            contact.setBackgroundResource(R.drawable.btn_contact_t3);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
            setting.setBackgroundResource(R.drawable.btn_setting_t3);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t3);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 12) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme3);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_3);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
            contact.setBackgroundResource(R.drawable.btn_contact_t3);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
            setting.setBackgroundResource(R.drawable.btn_setting_t3);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t3);
        }

        if (sharedpref.getInt("IMG_Back", 15) == 13) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme3);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_3);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
            contact.setBackgroundResource(R.drawable.btn_contact_t3);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
            setting.setBackgroundResource(R.drawable.btn_setting_t3);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t3);
        }

        if (sharedpref.getInt("IMG_Back", 15) == 14) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme3);
            linMainSetting.setBackgroundResource(R.drawable.btn_bg_3);
            relBtnSetting.setBackgroundResource(R.drawable.btn_hover_3);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t3);
            contact.setBackgroundResource(R.drawable.btn_contact_t3);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t3);
            setting.setBackgroundResource(R.drawable.btn_setting_t3);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t3);
        }

        // The set 4 blocks, indices 15 to 19, leave linMainSetting and relBtnSetting unstyled and
        // give the setting button its own highlighted drawable.
        if (sharedpref.getInt("IMG_Back", 15) == 15) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme4);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
            contact.setBackgroundResource(R.drawable.btn_contact_t4);
            setting.setBackgroundResource(R.drawable.btn_setting_h_t4);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t4);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 16) {
            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme4);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
            contact.setBackgroundResource(R.drawable.btn_contact_t4);
            setting.setBackgroundResource(R.drawable.btn_setting_h_t4);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t4);


        }
        if (sharedpref.getInt("IMG_Back", 15) == 17) {


            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme4);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
            contact.setBackgroundResource(R.drawable.btn_contact_t4);
            setting.setBackgroundResource(R.drawable.btn_setting_h_t4);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t4);


        }
        if (sharedpref.getInt("IMG_Back", 15) == 18) {


            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme4);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
            contact.setBackgroundResource(R.drawable.btn_contact_t4);
            setting.setBackgroundResource(R.drawable.btn_setting_h_t4);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t4);
        }
        if (sharedpref.getInt("IMG_Back", 15) == 19) {


            ((RelativeLayout) findViewById(R.id.relsettng)).setBackgroundResource(R.drawable.bg_theme4);
            keypad.setBackgroundResource(R.drawable.btn_keybord_t4);
            contact.setBackgroundResource(R.drawable.btn_contact_t4);
            setting.setBackgroundResource(R.drawable.btn_setting_h_t4);
            calllog.setBackgroundResource(R.drawable.btn_calllog_t4);
            ((RelativeLayout) findViewById(R.id.relsound)).setBackgroundResource(R.drawable.list_bg);
            chek_sound.setButtonDrawable(R.drawable.chekbox_sound_t4);
        }

        // The contact, keypad and call-log buttons switch screens straight away with CLEAR_TOP and
        // show no interstitial.
        contact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ini = new Intent(Setting.this, Contact.class);
                ini.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ini);

            }
        });

        keypad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inic = new Intent(Setting.this, DialerAppActivity.class);
                inic.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inic);

            }
        });

        calllog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inic = new Intent(Setting.this, ActivityCallLog.class);
                inic.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inic);

            }
        });

        // Each of these three rows records its target in admob_sr before showing the ad, because
        // onAdClosed reads that value to decide which screen to open.
        linback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                admob_sr = 1;
                // If no ad is ready, the row opens its screen immediately, so the user never waits
                // on an ad load.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent ini = new Intent(Setting.this, Background.class);
                    startActivity(ini);
                }
            }
        });
        linthem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                admob_sr = 2;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent inip = new Intent(Setting.this, ThemActivity.class);
                    inip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(inip);
                }
            }
        });
        linbackup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                admob_sr = 3;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent inip = new Intent(Setting.this, BackupActivity.class);
                    inip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(inip);
                }
            }
        });

        // Syncs the checkbox with the saved flag before its listener is attached, so restoring the
        // state does not write the preference back.
        flag = sharedpref.getBoolean("check", true);
        editor = sharedpref.edit();
        if (flag) {
            chek_sound.setChecked(true);
        } else {
            chek_sound.setChecked(false);
        }
        // A click listener fires after the box has toggled, so isChecked already holds the new
        // state that gets saved.
        chek_sound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chek_sound.isChecked()) {
                    editor.putBoolean("check", true);
                } else {
                    editor.putBoolean("check", false);
                }
                // commit writes synchronously on the main thread and reports whether the write
                // succeeded.
                editor.commit();
            }
        });

        //------------advt code -----------------
        mContext = this;
        // Registered on each create and matched by unregisterReceiver in onDestroy; without that
        // pairing the receiver would outlive the activity.
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new FirstReceiver();
        registerReceiver(firstReceiver, filter);

        // checkNewInstall returns false only on the first run, so the download count is reported
        // once for each installation's preference data.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }

        // The two fetches run as separate tasks and each calls showAd when it finishes, so the
        // grid can be drawn twice, in either order.
        new AdDataFetch().execute();
        new AdDataExitFetch().execute();
        //-------------advt code------------------
    }

    /**
     * super finishes this activity, and the dialer is then started with CLEAR_TOP so that it
     * returns to the top of the stack instead of opening a second copy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, DialerAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // Returns whether the app has run before; marks it as run on first call.
    private boolean checkNewInstall() {
        // A separate preferences file named after the package, distinct from the default file used
        // for theme and sound.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // On the first run the key is missing, so this returns false; the stored true then makes
        // every later call return true.
        boolean install_pref = sharedPreferences.getBoolean(INSTALL_PREF, false);
        if (!install_pref) {
            sharedPreferences.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        // Returns the value read before the write, which is why only the first call ever reports a
        // new install.
        return install_pref;
    }

    /**
     * Empty hook that showAd calls when there is nothing to display; whatever grid is already
     * shown stays in place.
     */
    private void callWhenAdNotVisible() {
    }

    /**
     * Draws the promoted-app grid on the main thread. It runs only if the last parsed reply had
     * success 1 and arrAdData is not empty; e.g. if the main fetch returns two apps but the exit
     * fetch finishes last with success 0, this second call shows nothing new and the earlier grid
     * remains.
     */
    private void showAd() {
        boolean isAdVisible = false;
        if (success == 1) {
            if (arrAdData.size() > 0) {
                isAdVisible = true;
            }
        }

        if (isAdVisible) {
            // The grid is inflated into the adView container, in place of the one an earlier call
            // put there (both fetches call this). adView2 holds the AdMob banner.
            final RelativeLayout adView = (RelativeLayout) findViewById(R.id.adView);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.adview_layout, null);
            // Clearing first keeps a second call from stacking a duplicate grid under the first
            // one.
            adView.removeAllViews();
            adView.addView(view);

            lin_see_all = (LinearLayout) view.findViewById(R.id.lin_see_all);
            lin_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //------ More apps link ---------
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en")));
                }
            });

            //------------- initialize recycle view --------------------
            ad_recycle_view = (RecyclerView) view.findViewById(R.id.ad_recycle_view);
            ad_recycle_view.setHasFixedSize(true);
            // A frozen layout blocks scrolling and layout updates, so the grid shows whatever fits
            // its container.
            ad_recycle_view.setLayoutFrozen(true);

            //-------------- attach layout manager ---------------------
            GridLayoutManager llm = new GridLayoutManager(this, 4); //for grid view with number of coulmn
            // Four columns on a vertical grid: e.g. six apps fill one row of four plus a second
            // row of two.
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            ad_recycle_view.setLayoutManager(llm);


            // The adapter keeps the arrAdData reference, so it reads the same list as the click
            // handler below.
            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdData);
            ad_recycle_view.setAdapter(adViewAdapter);
            //-------------- attach item click event -----------------
            ItemClickSupport.addTo(ad_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // Position maps into arrAdData because the adapter binds row i from that same
                    // list.
                    gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());
                }
            });
        } else {
            callWhenAdNotVisible();
        }
    }

    /**
     * Runs on an AsyncTask worker thread. It POSTs the package name, expects JSON holding
     * "success" and a "data" array of app_name, package_name and app_icon, and appends one AdData
     * per entry. Network and JSON errors are swallowed, and any entries added before a failure are
     * kept.
     */
    private void getAdData() {
        String adurl = HOST_URL + "getad.php";
        // A new client is created for each request; nothing shares connections between calls.
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            // The form body carries only the package name; the list's initial capacity does not
            // limit how many pairs can be added.
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

            JSONObject jsonObject = new JSONObject(result);
            // success is assigned before "data" is read, so a reply with success 1 but a bad array
            // leaves success at 1 and arrAdData empty or partly filled, and showAd then relies on
            // its size check.
            success = jsonObject.getInt("success");
            if (success == 1) {
                // getJSONArray and getString throw JSONException when a key is missing, which ends
                // the loop at that entry.
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    // Values are stored as returned; app_icon is later handed to Picasso as an
                    // image address.
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdData.add(adData);
                    // Publishes the same list object on the static field, so AdData.getArrAdData
                    // returns this instance's live list and not a copy.
                    AdData.setArrAdData(arrAdData);
                }
            }


        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Same request and parse path as getAdData against a different script, also reading app_desc
     * for each entry and overwriting the shared success field with this reply's value.
     */
    private void getAdDataExit() {
        String adurl = HOST_URL + "getadexit.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

            JSONObject jsonObject = new JSONObject(result);
            // Whichever of the two fetches parses last sets the success value that both showAd
            // calls test.
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    // A missing app_desc throws here, so an entry without it ends the loop, the
                    // same as any other missing key.
                    String app_desc = jsonObject2.getString("app_desc");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setApp_desc(app_desc);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataExit.add(adData);
                    // The exit list is made reachable only through AdData's static field; this
                    // screen never displays it.
                    AdData.setArrAdDataExit(arrAdDataExit);
                }
            }


        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Reports a grid click: sends this app's package, the clicked package and adtype "1". It runs
     * inside UpdateCounter's background thread, and its network errors are swallowed.
     */
    private void updateCounter(String clickedpackagename) {
        String adurl = HOST_URL + "updatecount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedpackagename));
            // A fixed ad-type value, the same for every click reported from this grid.
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            // The reply is logged and kept in the result field but is not parsed, so a failure
            // reported by the server has no effect.
            result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Reports a download for this package; onCreate starts it only when checkNewInstall shows a
     * first run, and any network error is ignored.
     */
    private void updateDownloadCounter() {
        String adurl = HOST_URL + "updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            // Only logged; nothing in the flow depends on the reply.
            result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Binds each AdData to one grid cell, an icon loaded by Picasso plus the app name, and reads
     * the list it was given for both count and contents.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {

        int layoutResourceId;
        /**
         * Replaced by the constructor argument; only the no-argument constructor leaves this empty
         * list in place.
         */
        ArrayList<AdData> data = new ArrayList<AdData>();

        Context context;

        public AdViewAdapter() {

        }

        /**
         * Keeps the caller's list reference without copying it, so items appended later would
         * change getItemCount.
         */
        public AdViewAdapter(Context context, ArrayList<AdData> data) {

            this.data = data;
            this.context = context;

        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem, viewGroup, false);
            AdViewHolderView viewHolder = new AdViewHolderView(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holderView, int i) {

            // i lies in range because the RecyclerView asks for positions below getItemCount,
            // which is this list's size.
            AdData adData = data.get(i);

            // Loads asynchronously and places the image into the holder's view once it arrives; it
            // uses the activity's mContext, not the stored context.
            Picasso.with(mContext).load(adData.getApp_icon()).into(holderView.appicon);
            holderView.appname.setText(adData.getApp_name());
            // The float overload of setTextSize is in scaled pixels, so 12 follows the user's
            // font-size setting.
            holderView.appname.setTextSize(12);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

    }

    /**
     * Shows a confirmation dialog that only the Yes or No button can close. Yes reports the click
     * on a background task, then opens the store app, falling back to the web store page.
     */
    private void gotoAppStore(String appname, final String packagename) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(appname);
        // setCancelable(false) is called twice in this chain; both calls leave back-press and
        // outside taps unable to dismiss the dialog.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Are you sure you want to open " + appname + " in Play Store?").setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Dismissing before starting the external activity keeps the dialog from
                        // remaining on screen when the user returns.
                        dialog.dismiss();
                        // The report runs on a background thread and is not awaited, so the store
                        // opens whether or not it succeeds.
                        new UpdateCounter().execute(packagename);
                        try {
                            // The market scheme is handled by an installed store app; without one,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the same listing over http.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                        } catch (ActivityNotFoundException anfe) {


                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));


                        }

                    }
                }).setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Loads the grid data off the main thread, then calls showAd from onPostExecute, which runs on
     * the main thread where views may be changed.
     */
    private class AdDataFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The network call has to stay in doInBackground; running it on the main thread is
            // refused by the platform.
            getAdData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Called whatever the fetch outcome, since showAd itself checks success and list size.
            showAd();
        }
    }

    /**
     * Background wrapper for the exit-list fetch; it also ends in showAd, which redraws from
     * arrAdData, not from the exit list.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdDataExit();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Gives the main grid a second draw attempt, which matters when this task's reply is
            // the last to set success.
            showAd();
        }
    }

    /**
     * Fire-and-forget task for the first-run download report; nothing happens once it completes.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... input) {
            // Runs the blocking POST on the worker thread; its reply only lands in the result
            // field.
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Carries the clicked package as its single parameter; execute must pass at least one string
     * or the index below fails.
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... clickedpackagename) {
            // Only the first argument is used; extra packages passed to execute are ignored.
            updateCounter(clickedpackagename[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Plain holder for one promoted app. Every string field starts as "" so its getter returns a
     * string, not null, until a setter is given null.
     */
    public static class AdData {

        /**
         * Static lists shared by all instances and all screens; the setters replace the reference
         * rather than copying entries.
         */
        public static ArrayList<AdData> arrAdData = new ArrayList<AdData>();
        public static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();
        /**
         * app_banner is the one field that the parsing code never sets.
         */
        String app_name = "";
        String package_name = "";
        String app_icon = "";
        String app_desc = "";
        String app_banner = "";

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_desc() {
            return app_desc;
        }

        public void setApp_desc(String app_desc) {
            this.app_desc = app_desc;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getApp_Banner() {
            return app_banner;
        }

        public void setApp_Banner(String app_banner) {
            this.app_banner = app_banner;
        }

        public static ArrayList<AdData> getArrAdData() {
            return arrAdData;
        }

        public static void setArrAdData(ArrayList<AdData> arrAdData) {
            AdData.arrAdData = arrAdData;
        }

        public static ArrayList<AdData> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdDataExit) {
            AdData.arrAdDataExit = arrAdDataExit;
        }
    }


    /**
     * Unregisters the receiver registered in onCreate; calling unregisterReceiver for a receiver
     * that was never registered throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(firstReceiver);
    }

    /**
     * Lets another component close this screen by broadcasting ACTION_CLOSE; it exists from
     * onCreate until onDestroy.
     */
    class FirstReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // finish() ends this activity, and onDestroy then unregisters this receiver.
            if (intent.getAction().equals(ACTION_CLOSE)) {
                finish();
            }
        }
    }

}
