/*
 * Tests the settings screen. The sound checkbox is stored under the default preference "check" and
 * is on when nothing is stored. Its rows open the background, theme and backup screens, and back
 * returns to the keypad. The house-ad grid is filled from the host.AdServer test server, which
 * records clicks and download counts. open() idles the main looper after setup so that results
 * posted by tasks reach the views.
 */
package pearl.photo.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import host.AdServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Before
	public void tasksRunInTurn() {
		// The house-ad fetches and counters run as soon as they are started.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * The tasks run inline, but their results are posted to the main looper, so it is idled before
	 * the screen is returned.
	 */
	private static Setting open() {
		Setting screen = Robolectric.buildActivity(Setting.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/**
	 * Each call takes the next started activity off the shadow's queue.
	 */
	private static String next(Setting screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void soundBoxRowsAndBack() {
		Setting screen = open();
		CheckBox sound = (CheckBox) screen.findViewById(R.id.chek_sound);
		// With nothing stored, the box starts checked.
		assertTrue(sound.isChecked());
		sound.performClick();
		// Passing true as the default proves that unchecking wrote false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("check", true));
		sound.performClick();
		// Passing false as the default proves that checking wrote true.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("check", false));
		// A new screen reads the stored value back.
		assertTrue(((CheckBox) open().findViewById(R.id.chek_sound)).isChecked());

		screen.findViewById(R.id.linback).performClick();
		assertEquals(Background.class.getName(), next(screen));
		screen.findViewById(R.id.linthem).performClick();
		assertEquals(ThemActivity.class.getName(), next(screen));
		screen.findViewById(R.id.linbackup).performClick();
		assertEquals(BackupActivity.class.getName(), next(screen));

		// Back finishes the settings screen and starts the keypad.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals(DialerAppActivity.class.getName(), next(screen));
	}

	@Test
	public void houseAdsShowInAGridAndATapOpensTheStore() throws Exception {
		// try-with-resources closes the server when the test ends. Both apps are served to the
		// screen.
		try (AdServer server = new AdServer(Arrays.asList(
				new AdServer.App("Sky Clock", "example.sky.clock", "http://ads.example/icons/1.png", "A clock"),
				new AdServer.App("Tide Notes", "example.tide.notes", "http://ads.example/icons/2.png", "Notes")))) {
			Setting screen = open();
			ViewGroup ads = (ViewGroup) screen.findViewById(R.id.adView);
			RecyclerView grid = (RecyclerView) ads.getChildAt(0).findViewById(R.id.ad_recycle_view);
			ViewGroup row = (ViewGroup) grid.getChildAt(0); // four apps to a row
			// Two apps fill only two cells of the first row.
			assertEquals(2, row.getChildCount());
			assertEquals("Sky Clock", ((TextView) row.getChildAt(0).findViewById(R.id.appname)).getText().toString());
			assertEquals("Tide Notes", ((TextView) row.getChildAt(1).findViewById(R.id.appname)).getText().toString());

			row.getChildAt(1).performClick();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Are you sure you want to open Tide Notes in Play Store?",
					shadowOf(ask).getMessage().toString());
			// Confirming posts the click with the package name and opens the store details URI for
			// that package.
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Idling lets the posted click request run before the server's record is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("example.tide.notes", server.clicks.get(0).get("clickedpackagename"));
			Intent store = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=example.tide.notes", store.getDataString());

			// The download counter is posted on the first visit of an install only.
			open();
			// The second visit adds no record, so there is still exactly one download, for this
			// app's own package.
			assertEquals(1, server.downloads.size());
			assertEquals(screen.getPackageName(), server.downloads.get(0).get("packagename"));
		}
	}

	@Test
	public void withoutTheAdServerThereIsNoGrid() {
		// With no server running, the ad container gets no child view.
		Setting screen = open();
		assertEquals(0, ((ViewGroup) screen.findViewById(R.id.adView)).getChildCount());
	}
}
