/*
 * Static ad unit and placement identifiers plus an AdMob switch; ThemActivity reads the Facebook
 * placement ID to build its ads manager.
 */
package pearl.photo.dialer;

public class arrowconst {
	
	public static String BANNER_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	public static String FB_NATIVE_AD_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";
	public static boolean isActive_adMob = true;
}
