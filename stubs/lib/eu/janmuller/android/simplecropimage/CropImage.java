/* Stand-in for the simple-crop-image library's CropImage: only the intent extra names; nothing starts it here and it does nothing. */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;

public class CropImage extends Activity {
	public static final String IMAGE_PATH = "image-path";
	public static final String SCALE = "scale";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";
}
