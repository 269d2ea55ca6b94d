/*
 * Robolectric tests for the background picker. A picked image is shown for placing, saved as the
 * dialer background and then drawn behind the keypad, while a cancelled or undecodable pick leaves
 * the screen as it was. Native graphics mode is used so bitmaps are really drawn and compressed.
 * After each test the saved picture is removed, and so is its folder if the test created it.
 */
package pearl.photo.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

	private static final File SAVED = new File("/sdcard/MyPhotoDialer/MyPhotoDailer.jpg");
	/**
	 * Recorded when each test's instance is made, before anything is saved, so
	 * removeTheSavedPicture deletes only a folder that this test created.
	 */
	private final boolean folderWasThere = SAVED.getParentFile().exists();

	@After
	public void removeTheSavedPicture() {
		SAVED.delete();
		if (!folderWasThere) {
			// File.delete does nothing to a folder that still holds files, so other content in it
			// is never removed.
			SAVED.getParentFile().delete();
		}
	}

	/** Taps the gallery button and answers the picker with the given file. */
	private static void pick(Background screen, int result, File picture) {
		screen.findViewById(R.id.fromgallery).performClick();
		IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		// The data Uri is sent even with RESULT_CANCELED, so the second test shows that a cancel
		// is judged by its result code and not by a missing Uri.
		shadowOf(screen).receiveResult(picker.intent, result, new Intent().setData(Uri.fromFile(picture)));
	}

	private static Background open() {
		return Robolectric.buildActivity(Background.class).setup().get();
	}

	@Test
	public void aPickedPictureIsPlacedSavedAndShownBehindTheKeypad() throws Exception {
		File picture = File.createTempFile("picked", ".png");
		Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		Background screen = open();
		pick(screen, Activity.RESULT_OK, picture);
		ViewGroup frame = (ViewGroup) screen.findViewById(R.id.relimagback);
		assertTrue(frame.getChildAt(0) instanceof SandboxView);
		assertEquals(View.GONE, screen.findViewById(R.id.fromgallery).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.save).getVisibility());

		// Save draws the frame as laid out on a 480x800 screen.
		View root = screen.getWindow().getDecorView();
		// EXACTLY specs fix the root at 480 by 800 whatever the views ask for, and layout then
		// places every child inside that area.
		root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		screen.findViewById(R.id.save).performClick();
		assertTrue(SAVED.length() > 0);
		assertEquals(Setting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		DialerAppActivity keypad = Robolectric.buildActivity(DialerAppActivity.class).setup().get();
		// A keypad built after the save must show the saved picture as a bitmap drawable on
		// lindialer.
		assertTrue(keypad.findViewById(R.id.lindialer).getBackground() instanceof BitmapDrawable);

		screen.findViewById(R.id.cancel).performClick();
		// Cancel starts the Background screen again.
		assertEquals(Background.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCancelledOrUnreadablePickKeepsThePickButtons() throws Exception {
		File notAPicture = File.createTempFile("notes", ".txt");
		Files.write(notAPicture.toPath(), "no picture here".getBytes("UTF-8"));
		Background screen = open();
		// A cancel first, then an OK carrying a text file that cannot be decoded. Neither may add
		// the placing view or swap the buttons.
		pick(screen, Activity.RESULT_CANCELED, notAPicture);
		pick(screen, Activity.RESULT_OK, notAPicture);
		assertEquals(0, ((ViewGroup) screen.findViewById(R.id.relimagback)).getChildCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.fromgallery).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.save).getVisibility());
	}
}
