/*
 * Tests the theme picker and the screens that read its choice. Tapping a cover-flow cell stores
 * the cell's position under "IMG_Back", toasts, and returns to settings with CLEAR_TOP. The keypad
 * and the call log read that index to pick the number colour, key faces and backgrounds. A second
 * test lays out the picker and checks the selected cell's picture and captions.
 */
package pearl.photo.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	@Before
	public void phone() throws Exception {
		PhoneData.install();
		PhoneData.grantAll();
	}

	/**
	 * Builds a new picker for each tap and passes the position as both the position and the id.
	 */
	private static void tapTheme(int position) {
		ThemActivity themes = Robolectric.buildActivity(ThemActivity.class).setup().get();
		Gallery flow = (Gallery) themes.findViewById(R.id.fancyCoverFlow);
		flow.performItemClick(flow.getAdapter().getView(position, null, flow), position, position);
		assertEquals("Successfully Done", ShadowToast.getTextOfLatestToast());
		assertEquals(position, PreferenceManager.getDefaultSharedPreferences(themes).getInt("IMG_Back", -1));
		Intent back = shadowOf(themes).getNextStartedActivity();
		assertEquals(Setting.class.getName(), back.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	private static int resId(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * A screenBg of 0 means the keypad's root should have no background at all.
	 */
	private static void assertKeypadAndCallLog(int numberColour, int screenBg, int keyFace, int callLogBg) {
		DialerAppActivity keypad = Robolectric.buildActivity(DialerAppActivity.class).setup().get();
		assertEquals(numberColour, ((TextView) keypad.findViewById(R.id.edittextnumber)).getCurrentTextColor());
		assertEquals(keyFace, resId(keypad.findViewById(R.id.one)));
		if (screenBg == 0) {
			assertNull(keypad.findViewById(R.id.relDialr).getBackground());
		} else {
			assertEquals(screenBg, resId(keypad.findViewById(R.id.relDialr)));
		}
		// The call log is built after the keypad and reads the same stored index.
		ActivityCallLog log = Robolectric.buildActivity(ActivityCallLog.class).setup().get();
		assertEquals(callLogBg, resId(log.findViewById(R.id.relcalllog)));
	}

	@Test
	public void aTappedThemeIsStoredAndTheScreensTakeItsSet() {
		// Index 2 gives white number text, bg_them1 on both screens and keythree keys.
		tapTheme(2);
		assertKeypadAndCallLog(Color.WHITE, R.drawable.bg_them1, R.drawable.keythree, R.drawable.bg_them1);
		// Index 7 gives black text and bg_theme2, with keythree keys again.
		tapTheme(7);
		assertKeypadAndCallLog(Color.BLACK, R.drawable.bg_theme2, R.drawable.keythree, R.drawable.bg_theme2);

		// An index outside 0-19 keeps each layout's own look.
		PreferenceManager.getDefaultSharedPreferences(PhoneData.app()).edit().putInt("IMG_Back", 25).commit();
		// With 25 stored, the keypad keeps black text, no background and keyfive keys, and the
		// call log shows bg_theme4.
		assertKeypadAndCallLog(Color.BLACK, 0, R.drawable.keyfive, R.drawable.bg_theme4);
	}

	@Test
	public void theSelectedCellShowsItsPictureBetweenItsCaptions() {
		ThemActivity themes = Robolectric.buildActivity(ThemActivity.class).setup().get();
		View root = themes.getWindow().getDecorView();
		// An exact 480 by 800 measure and layout gives the children real heights, which stay 0
		// without it.
		root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		ViewGroup cell = (ViewGroup) ((Gallery) themes.findViewById(R.id.fancyCoverFlow)).getSelectedView();
		// In the selected cell, child 1 is the picture and children 0 and 2 are the captions
		// around it.
		ImageView picture = (ImageView) cell.getChildAt(1);
		assertTrue(picture.getHeight() > 0);
		// No stored theme selects position 15, the sixteenth picture.
		assertEquals(R.drawable.them_image_16, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// Both captions have height too, above and below the picture.
		assertTrue(cell.getChildAt(0).getHeight() > 0);
		assertTrue(cell.getChildAt(2).getHeight() > 0);
	}
}
