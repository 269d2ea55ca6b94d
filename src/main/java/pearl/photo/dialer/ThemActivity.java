/*
 * Shows a cover-flow picker of twenty theme previews, saves the tapped position under "IMG_Back"
 * in the default shared preferences, then opens Setting. On creation, the saved position (default
 * 15) preselects the carousel item. It also picks one of four nav-bar and background pairs for
 * this screen, in blocks of five positions. The adapter reads the same preference to colour every
 * caption, so the stored position is the shared state linking the screen, the click handler and
 * the item views. Alongside this, a Facebook NativeAdsManager loads native ads, and its callback
 * inserts a scrolling ad strip into a container.
 */
package pearl.photo.dialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import java.util.List;

/**
 * Implements the ads listener itself, so load results arrive in onAdsLoaded and onAdError on this
 * activity.
 */
public class ThemActivity extends Activity  implements NativeAdsManager.Listener{

	FancyCoverFlow fancyCoverFlow;
	ImageView imgBack;
	
	private LayoutInflater inflater;

	/**
	 * Read in onCreate and written by the carousel click listener; both use the key "IMG_Back".
	 */
	SharedPreferences sharedPrefs;

	/**
	 * The ad strip currently in the container, kept so a later load can remove it before adding a
	 * new one; null until the first successful load.
	 */
	private NativeAdScrollView scrollView;
	private NativeAdsManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.them_activity);

		// Requests up to five native ads; results reach this activity through the listener set
		// below.
		manager = new NativeAdsManager(this, arrowconst.FB_NATIVE_AD_PUB_ID, 5);
		// Set listener to receive loading ads callback.
		manager.setListener(this);
		// Start loading ads
		manager.loadAds(NativeAd.MediaCacheFlag.ALL);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		manager.loadAds();

		fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);

		// Adapter positions 0 to 19 match the values stored under "IMG_Back".
		fancyCoverFlow.setAdapter(new ViewGroupExampleAdapter());

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key yields 15, so a first launch centres the sixteenth theme. The catch falls
		// back to the same item if reading or selecting throws, for example when the key holds a
		// non-int value.
		try {
			int pos = sharedPrefs.getInt("IMG_Back", 15);
			fancyCoverFlow.setSelection(pos, true);
		} catch (Exception e) {
			fancyCoverFlow.setSelection(15, true);
		}
		Typeface type = Typeface.createFromAsset(getAssets(), "GIL_____.TTF");

		TextView tx_nav = (TextView) findViewById(R.id.txtNavText);
		tx_nav.setTypeface(type);

		final RelativeLayout navbar = (RelativeLayout) findViewById(R.id.relNav);
		final LinearLayout themmain = (LinearLayout) findViewById(R.id.linthemmain);

		fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Toast.makeText(getApplicationContext(), "Successfully Done", Toast.LENGTH_SHORT).show();

				// Stores the tapped position so that the next creation of this screen, and the
				// adapter's captions, pick it up.
				SharedPreferences.Editor editor = sharedPrefs.edit();
				// Store our key value pair in the preference file it will
				// replace value if already exists
				editor.putInt("IMG_THEME", R.drawable.them_image_15);
				editor.putInt("IMG_Back", position);
				// commit writes synchronously, so the value is saved before the next activity
				// starts.
				editor.commit();

				Intent ini = new Intent(ThemActivity.this, Setting.class);
				// If a Setting instance is already in the task, CLEAR_TOP finishes the activities
				// above it, this one included, rather than stacking a new copy.
				ini.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ini);
			}
		});

		// Positions map to styles in blocks of five: 0–4 give nav_bar_t1 with bg_them1, 5–9 the t2
		// pair, 10–14 the t3 pair, and 15–19 the t4 pair with grey title text. For example, a
		// stored 12 matches only the test for 12 and sets nav_bar_t3 and bg_theme3. A value
		// outside 0–19 matches no test and leaves the layout's own backgrounds. Styling happens
		// only here, so a new choice shows when this screen is next created.
		if(sharedPrefs.getInt("IMG_Back", 15) == 0 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			themmain.setBackgroundResource(R.drawable.bg_them1);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 1 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			themmain.setBackgroundResource(R.drawable.bg_them1);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 2 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			themmain.setBackgroundResource(R.drawable.bg_them1);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) ==3 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			themmain.setBackgroundResource(R.drawable.bg_them1);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 4 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			themmain.setBackgroundResource(R.drawable.bg_them1);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 5 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			themmain.setBackgroundResource(R.drawable.bg_theme2);
		}

		if(sharedPrefs.getInt("IMG_Back", 15) == 6 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			themmain.setBackgroundResource(R.drawable.bg_theme2);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 7 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			themmain.setBackgroundResource(R.drawable.bg_theme2);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 8 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			themmain.setBackgroundResource(R.drawable.bg_theme2);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 9 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			themmain.setBackgroundResource(R.drawable.bg_theme2);
		}

		if(sharedPrefs.getInt("IMG_Back", 15) == 10 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			themmain.setBackgroundResource(R.drawable.bg_theme3);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 11 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			themmain.setBackgroundResource(R.drawable.bg_theme3);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 12 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			themmain.setBackgroundResource(R.drawable.bg_theme3);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 13 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			themmain.setBackgroundResource(R.drawable.bg_theme3);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 14 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			themmain.setBackgroundResource(R.drawable.bg_theme3);
		}

		// Only this last block of positions also recolours the title text, to grey.
		if(sharedPrefs.getInt("IMG_Back", 15) == 15 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			themmain.setBackgroundResource(R.drawable.bg_theme4);
			tx_nav.setTextColor(Color.GRAY);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 16 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			themmain.setBackgroundResource(R.drawable.bg_theme4);
			tx_nav.setTextColor(Color.GRAY);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 17 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			themmain.setBackgroundResource(R.drawable.bg_theme4);
			tx_nav.setTextColor(Color.GRAY);
		}
		if(sharedPrefs.getInt("IMG_Back", 15) == 18 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			themmain.setBackgroundResource(R.drawable.bg_theme4);
			tx_nav.setTextColor(Color.GRAY);
		}

		if(sharedPrefs.getInt("IMG_Back", 15) == 19 ){
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			themmain.setBackgroundResource(R.drawable.bg_theme4);
			tx_nav.setTextColor(Color.GRAY);
		}
	}

	@Override
	public void onAdsLoaded() {
		// Removing the previous strip first keeps repeated load callbacks from stacking several
		// strips in the container.
		if (scrollView != null) {
			LinearLayout adView = (LinearLayout) findViewById(R.id.hscrollContainer);
			adView.removeView(scrollView);
		}

		// Each strip draws its ads from manager and uses the HEIGHT_120 native ad template.
		scrollView = new NativeAdScrollView(this, manager, NativeAdView.Type.HEIGHT_120);

		LinearLayout adView = (LinearLayout) findViewById(R.id.hscrollContainer);
		adView.addView(scrollView);
	}

	/**
	 * Errors are ignored: no strip is added, and any strip from an earlier load stays in place.
	 */
	@Override
	public void onAdError(AdError error) {
	}


	/**
	 * True only when an active network exists and is connected or connecting; no active network
	 * gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Asks the package manager for activities that handle action under the default category.
	 * Returns true when at least one matches, so starting an intent with that action has a target.
	 */
	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * Vertical cell for one carousel item: a caption, the preview image, then a second caption,
	 * from top to bottom.
	 */
	private static class CustomViewGroup extends LinearLayout {
		private ImageView imageView;
		private TextView textView;
		private TextView textview1;

		private CustomViewGroup(Context context) {
			super(context);

			setOrientation(LinearLayout.VERTICAL);

			textView = new TextView(context);
			textview1 = new TextView(context);
			imageView = new ImageView(context);

			// Each caption wraps its own text, and the image takes the rest of the cell height.
			textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			textview1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

			textView.setGravity(Gravity.CENTER);
			textview1.setGravity(Gravity.CENTER);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setAdjustViewBounds(true);

			addView(textView);
			addView(imageView);
			addView(textview1);
		}

		private TextView getTextView() {
			return textView;
		}

		private TextView getTextView1() {
			return textview1;
		}

		private ImageView getImageView() {
			return imageView;
		}
	}

	private static class ViewGroupExampleAdapter extends
	FancyCoverFlowSampleAdapter {

		/**
		 * Index i holds the preview for theme i+1; with twenty entries, valid positions run from 0
		 * to 19.
		 */
		private int[] images = new int[] { R.drawable.them_image_1,
				R.drawable.them_image_2, R.drawable.them_image_3,
				R.drawable.them_image_4, R.drawable.them_image_5,
				R.drawable.them_image_6, R.drawable.them_image_7,
				R.drawable.them_image_8, 
				R.drawable.them_image_9,
				R.drawable.them_image_10, R.drawable.them_image_11,
				R.drawable.them_image_12, R.drawable.them_image_13,
				R.drawable.them_image_14, R.drawable.them_image_15, 
				R.drawable.them_image_16,
				R.drawable.them_image_17, R.drawable.them_image_18,
				R.drawable.them_image_19, R.drawable.them_image_20, };

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Integer getItem(int i) {
			return images[i];
		}

		@Override
		public long getItemId(int i) {
			// The position doubles as the id, so the click listener's id and position agree.
			return i;
		}

		@Override
		public View getCoverFlowItem(int i, View reuseableView,
				ViewGroup viewGroup) {
			CustomViewGroup customViewGroup = null;

			// The cast relies on recycled views being cells this method created. Fresh cells get a
			// fixed 500 by 1000 size in the carousel.
			if (reuseableView != null) {
				customViewGroup = (CustomViewGroup) reuseableView;
			} else {
				customViewGroup = new CustomViewGroup(viewGroup.getContext());
				customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(500, 1000));
			}

			SharedPreferences sharedpref;
			// Preferences are fetched on every bind, so captions follow the currently saved theme.
			sharedpref = PreferenceManager.getDefaultSharedPreferences(customViewGroup.getContext());

			customViewGroup.getImageView().setImageResource(getItem(i));


			// Captions number from 1: position 0 reads "Theme 1".
			customViewGroup.getTextView().setText(String.format("Theme %d", i + 1));
			customViewGroup.getTextView1().setText(String.format("Tap To Set Theme",  i));

			// light themes get black captions, the rest white
			if(sharedpref.getInt("IMG_Back", 15) == 5 ||sharedpref.getInt("IMG_Back", 15) == 6 ||sharedpref.getInt("IMG_Back", 15) == 7
					|| sharedpref.getInt("IMG_Back", 15) == 8||sharedpref.getInt("IMG_Back", 15) == 9 ||sharedpref.getInt("IMG_Back", 15) == 15
					|| sharedpref.getInt("IMG_Back", 15) == 16||sharedpref.getInt("IMG_Back", 15) == 17||sharedpref.getInt("IMG_Back", 15) == 18
					|| sharedpref.getInt("IMG_Back", 15) == 19){
				// Saved positions 5–9 and 15–19 choose black. The colour depends on the saved
				// value, not on i, so every cell shares it: a saved 7 makes all captions black,
				// and a saved 12 makes them all white.
				customViewGroup.getTextView().setTextColor(Color.BLACK);
				customViewGroup.getTextView1().setTextColor(Color.BLACK);
			}else{
				customViewGroup.getTextView().setTextColor(Color.WHITE);
				customViewGroup.getTextView1().setTextColor(Color.WHITE);
			}




			// A reused view comes back with its image, texts and colours all reset above, so no
			// state from its previous position remains.
			return customViewGroup;
		}
	}
}
