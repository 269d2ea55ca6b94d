/*
 * Keeps a single static Bitmap slot shared across the app's classes.
 */
package pearl.photo.dialer;

import android.graphics.Bitmap;

public class Utill {
	
	public static Bitmap bitFirst;

}
