/*
 * Lets the user choose a photo from the camera or the gallery, shows it in a SandboxView inside
 * the relimagback container, and on save captures that container as a JPEG file before opening the
 * Setting screen. The integer preference "IMG_Back" picks which of four drawable themes styles the
 * screen. The field mFileTemp is shared by every photo path: the camera writes into it, a gallery
 * pick is copied into it, and the crop screen is given its path. Each result comes back through
 * onActivityResult and is told apart by its request code. A NativeAdsManager loads native ads, and
 * onAdsLoaded puts them in a horizontal scroll view.
 */
package pearl.photo.dialer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implementing NativeAdsManager.Listener means the result of manager.loadAds arrives in
 * onAdsLoaded or onAdError below.
 */
public class Background extends Activity implements NativeAdsManager.Listener {

	public static final String TAG = "Background";

	/**
	 * Holds the activity so that code in the anonymous save listener, such as the failure Toast,
	 * can reach it without qualifying this.
	 */
	final Context context = this;
	/**
	 * The request codes 2, 3 and 4 are distinct, so onActivityResult can tell the camera, crop and
	 * gallery results apart by requestCode alone.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final int REQUEST_CODE_GALLERY = 4;

	/**
	 * Set once near the end of onCreate. It points to the external storage root when media is
	 * mounted and to the app's files directory otherwise, and the camera, gallery and crop steps
	 * all read or write this one file.
	 */
	private File mFileTemp;
	/**
	 * The last decoded photo. BitmapFactory.decodeFile leaves it null when the file is missing or
	 * cannot be decoded.
	 */
	Bitmap bitF;
	Button camera, gallary;
	Button save, cancel;

	SharedPreferences sharedpref;
	RelativeLayout relimgback;

	private NativeAdsManager manager;
	private NativeAdScrollView scrollView;
	private LayoutInflater inflater;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title window feature has to be requested before setContentView adds content,
		// which is why these window calls come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.imagdialog);

		// Asks for up to 5 native ads for the placement id held in arrowconst.
		manager = new NativeAdsManager(this, arrowconst.FB_NATIVE_AD_PUB_ID, 5);
		manager.setListener(this);
		// Media caching of all assets is requested with this load; the listener set on the line
		// above receives the outcome.
		manager.loadAds(NativeAd.MediaCacheFlag.ALL);
		inflater = (LayoutInflater)
				getSystemService(LAYOUT_INFLATER_SERVICE);
		manager.loadAds();

		relimgback = (RelativeLayout) findViewById(R.id.relimagback);

		save = (Button) findViewById(R.id.save);
		cancel = (Button) findViewById(R.id.cancel);
		RelativeLayout navbar = (RelativeLayout) findViewById(R.id.relNav);
		camera = (Button) findViewById(R.id.fromcamera);
		gallary = (Button) findViewById(R.id.fromgallery);

		Typeface type = Typeface.createFromAsset(getAssets(),
				"GIL_____.TTF");
		// The font loaded from assets is applied only to the navigation title text.
		TextView tx_nav = (TextView) findViewById(R.id.txtNavText);

		tx_nav.setTypeface(type);

		sharedpref = PreferenceManager
				.getDefaultSharedPreferences(Background.this);

		// A missing "IMG_Back" preference reads as 15, so the default is theme 4. Values 0–4 give
		// theme 1, 5–9 theme 2, 10–14 theme 3 and 15–19 theme 4. Any other value leaves the
		// layout's own backgrounds. Each check reads the same stored value, so at most one block
		// runs; for example, 7 matches only the block that uses the *_them2 drawables.
		if (sharedpref.getInt("IMG_Back", 15) == 0) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_them1);
			gallary.setBackgroundResource(R.drawable.gallary_them1);
			camera.setBackgroundResource(R.drawable.camera_them1);
		}

		if (sharedpref.getInt("IMG_Back", 15) == 1) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_them1);
			gallary.setBackgroundResource(R.drawable.gallary_them1);
			camera.setBackgroundResource(R.drawable.camera_them1);
		}

		if (sharedpref.getInt("IMG_Back", 15) == 2) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_them1);
			gallary.setBackgroundResource(R.drawable.gallary_them1);
			camera.setBackgroundResource(R.drawable.camera_them1);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 3) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_them1);
			gallary.setBackgroundResource(R.drawable.gallary_them1);
			camera.setBackgroundResource(R.drawable.camera_them1);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 4) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_them1);
			gallary.setBackgroundResource(R.drawable.gallary_them1);
			camera.setBackgroundResource(R.drawable.camera_them1);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 5) {
			// Values 5 to 9 switch the navigation bar, the background and both picker buttons to
			// the theme 2 drawables.
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme2);
			gallary.setBackgroundResource(R.drawable.gallary_them2);
			camera.setBackgroundResource(R.drawable.camera_them2);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 6) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme2);
			gallary.setBackgroundResource(R.drawable.gallary_them2);
			camera.setBackgroundResource(R.drawable.camera_them2);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 7) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme2);
			gallary.setBackgroundResource(R.drawable.gallary_them2);
			camera.setBackgroundResource(R.drawable.camera_them2);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 8) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme2);
			gallary.setBackgroundResource(R.drawable.gallary_them2);
			camera.setBackgroundResource(R.drawable.camera_them2);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 9) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme2);
			gallary.setBackgroundResource(R.drawable.gallary_them2);
			camera.setBackgroundResource(R.drawable.camera_them2);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 10) {
			// Values 10 to 14 switch the navigation bar, the background and both picker buttons to
			// the theme 3 drawables.
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme3);
			gallary.setBackgroundResource(R.drawable.gallary_them3);
			camera.setBackgroundResource(R.drawable.camera_them3);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 11) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme3);
			gallary.setBackgroundResource(R.drawable.gallary_them3);
			camera.setBackgroundResource(R.drawable.camera_them3);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 12) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme3);
			gallary.setBackgroundResource(R.drawable.gallary_them3);
			camera.setBackgroundResource(R.drawable.camera_them3);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 13) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme3);
			gallary.setBackgroundResource(R.drawable.gallary_them3);
			camera.setBackgroundResource(R.drawable.camera_them3);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 14) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme3);
			gallary.setBackgroundResource(R.drawable.gallary_them3);
			camera.setBackgroundResource(R.drawable.camera_them3);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 15) {
			// Values 15 to 19, the default among them, use the theme 4 drawables.
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme4);
			gallary.setBackgroundResource(R.drawable.gallary_them4);
			camera.setBackgroundResource(R.drawable.camera_them4);
			// Only the theme 4 blocks change the title color, to gray; the other themes keep the
			// color set in the layout.
			tx_nav.setTextColor(Color.GRAY);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 16) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme4);
			gallary.setBackgroundResource(R.drawable.gallary_them4);
			camera.setBackgroundResource(R.drawable.camera_them4);
			tx_nav.setTextColor(Color.GRAY);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 17) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme4);
			gallary.setBackgroundResource(R.drawable.gallary_them4);
			camera.setBackgroundResource(R.drawable.camera_them4);
			tx_nav.setTextColor(Color.GRAY);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 18) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme4);
			gallary.setBackgroundResource(R.drawable.gallary_them4);
			camera.setBackgroundResource(R.drawable.camera_them4);
			tx_nav.setTextColor(Color.GRAY);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 19) {
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout r = (RelativeLayout) findViewById(R.id.relbackground);
			r.setBackgroundResource(R.drawable.bg_theme4);
			gallary.setBackgroundResource(R.drawable.gallary_them4);
			camera.setBackgroundResource(R.drawable.camera_them4);
			tx_nav.setTextColor(Color.GRAY);
		}

		// The save handler captures whatever the container shows at that moment, including how the
		// SandboxView is laid out. The Setting screen opens only when saveOutput reports a
		// successful write.
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Drawing cache is enabled before it is built so that getDrawingCache returns a
				// bitmap of the container's current contents.
				relimgback.setDrawingCacheEnabled(true);
				relimgback.buildDrawingCache();
				Bitmap bm = relimgback.getDrawingCache();
				if (saveOutput(bm)) {
					Intent i = new Intent(Background.this, Setting.class);
					startActivity(i);
				}

			}

			// Writes the snapshot as a JPEG at quality 100 to one fixed path, so each save
			// replaces the previous file. createNewFile returns false when the file exists, and
			// the stream then overwrites it. On an IOException the user is told, and false keeps
			// this screen open instead of opening the Setting screen.
			private boolean saveOutput(Bitmap bm) {

				// The whole image is first encoded in memory and then written to the file in a
				// single call.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

				// mkdirs returns false when the folder already exists; its result is ignored and
				// the write below goes ahead either way.
				File wallpaperDirectory = new File("/sdcard/MyPhotoDialer/");
				wallpaperDirectory.mkdirs();
				File f = new File(wallpaperDirectory, "MyPhotoDailer.jpg");

				try {
					f.createNewFile();
					FileOutputStream fo = new FileOutputStream(f);
					fo.write(bytes.toByteArray());
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(context, "The background could not be saved", Toast.LENGTH_SHORT).show();
					return false;
				}
				return true;
			}

		});

		// Starts a new instance of this same screen without finishing the current one, so the
		// current one stays on the back stack beneath it.
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Background.class);
				startActivity(i);
			}
		});

		camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				takePicture();
			}
		});

		gallary.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openGallery();
			}
		});

		// The temp file's location is chosen once, here. takePicture makes the same mounted check
		// on its own, so both agree while the storage state does not change.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
	}

	/**
	 * Asks a camera app to write the full image to mFileTemp, or to the content provider when
	 * external storage is not mounted. The result is handled under REQUEST_CODE_TAKE_PICTURE. If
	 * no app handles the intent, the failure is only logged and nothing changes on screen.
	 */
	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {

			String state = Environment.getExternalStorageState();

			Uri mImageCaptureUri;
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			} else {
				// Without external storage the camera writes through the app's content provider
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}

			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {

			Log.d(TAG, "cannot take picture", e);
		}
	}

	/**
	 * Opens a picker limited to image MIME types; the chosen item's Uri comes back as
	 * data.getData() in onActivityResult.
	 */
	private void openGallery() {

		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);

	}

	/**
	 * Creates intent to start cropping an image.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		// The crop frame keeps a width to height ratio of 8 to 6; for example, an 800-pixel-wide
		// crop is 600 pixels high.
		intent.putExtra(CropImage.ASPECT_X, 8);
		intent.putExtra(CropImage.ASPECT_Y, 6);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result is dropped before the switch, so mFileTemp and the view
		// stay as they were.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {

		// The picked content is copied into mFileTemp so that each branch decodes the same file
		// path. Any exception, including a null data intent, is only logged, and the view is not
		// updated.
		case REQUEST_CODE_GALLERY:

			try {

				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();

				bitF = BitmapFactory
						.decodeFile(mFileTemp.getPath());

				updateImageView(bitF);

			} catch (Exception e) {

				Log.e(TAG, "Error while creating temp file", e);
			}

			break;
		// The camera was told to write into mFileTemp, so the file is decoded directly and the
		// returned intent is not read. When external storage was not mounted, the image went to
		// the content provider Uri instead.
		case REQUEST_CODE_TAKE_PICTURE:

			bitF = BitmapFactory.decodeFile(mFileTemp.getPath());

			updateImageView(bitF);

			break;
		// A null IMAGE_PATH extra returns at once, skipping the super call. Otherwise mFileTemp is
		// decoded rather than the returned path, the bitmap is handed over through the static
		// Utill.bitFirst, and finish closes this screen.
		case REQUEST_CODE_CROP_IMAGE:

			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null) {

				return;
			}

			bitF = BitmapFactory.decodeFile(mFileTemp.getPath());

			Utill.bitFirst = bitF;
			finish();
			break;
		}

		// Reached after the gallery, camera and successful crop branches and for unknown request
		// codes, but not after the early returns above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A null bitmap is ignored, which leaves the picker buttons showing. Otherwise the container's
	 * children are replaced by a single SandboxView, and the camera and gallery buttons give way
	 * to save and cancel.
	 */
	private void updateImageView(Bitmap bitF) {
		if (bitF != null) {
			relimgback.removeAllViews();
			View view = new SandboxView(this, bitF);
			relimgback.addView(view);
			camera.setVisibility(View.GONE);
			gallary.setVisibility(View.GONE);
			save.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Returns false when there is no active network, because getActiveNetworkInfo then returns
	 * null. A connection that is still connecting counts as online.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * The method copies given input stream to given output stream
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Copies in chunks of up to 1024 bytes until read returns -1, writing only the bytes that
		// were read. For example, 2500 bytes are written as 1024, 1024 and 452. Neither stream is
		// closed here; the caller closes both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while (true) {

			bytesRead = input.read(buffer);
			if (bytesRead == -1) {
				break;
			}
			output.write(buffer, 0, bytesRead);
		}
	}
	/**
	 * The previous scroll view is removed before the new one is added, so repeated ad loads never
	 * stack more than one scroll view in hscrollContainer.
	 */
	@Override
	public void onAdsLoaded() {
		// Clean everything up
		if (scrollView != null) {
			((LinearLayout) findViewById(R.id.hscrollContainer)).removeView(scrollView);
		}

		// Create a native ad scroll view with our NativeAdsManager and choose the HEIGHT_120 layout.
		scrollView = new NativeAdScrollView(this, manager, NativeAdView.Type.HEIGHT_120);

		// Attach the native ad scroll view to the UI
		((LinearLayout) findViewById(R.id.hscrollContainer)).addView(scrollView);
	}
	/**
	 * On a load failure no scroll view is created, so the ad container keeps whatever it held
	 * before.
	 */
	@Override
	public void onAdError(AdError error) {
		// No-op
	}

}
