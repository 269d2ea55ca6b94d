/*
 * Runs the call-log screen under Robolectric against seeded contacts and call-log providers. Setup
 * fixes today's local midnight and inserts four calls around it: two today, one three days back
 * and one nine days back, with only one number tied to a named contact. Each test builds the
 * activity and reads rows straight from the list adapters through the small helpers. It then taps
 * rows to check the confirm dialog and the call intent, switches between the today and all-calls
 * tabs, or takes the activity through stop and restart to check its managed cursors.
 */
package pearl.photo.dialer;

import static android.Manifest.permission.CALL_PHONE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

	/**
	 * One hour in milliseconds, 3,600,000. The L keeps products such as 9 * 24 * HOUR in long
	 * arithmetic.
	 */
	private static final long HOUR = 3600 * 1000L;
	/**
	 * Start of the current local day in epoch milliseconds, set again before each test and used to
	 * place the seeded calls.
	 */
	private long midnight;

	@Before
	public void phone() throws Exception {
		PhoneData.install();
		PhoneData.grantAll();
		// AsyncTask work runs on the calling thread, so the screen's background loads finish
		// before setup() returns and the adapters are already filled when asserted.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Zeroing hour, minute, second and millisecond on the current Calendar turns it into local
		// midnight.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		midnight = today.getTimeInMillis();
		// Only 5550101 has a contact, so its calls show a name while the other numbers show none.
		PhoneData.addContact("Ann Lee", "5550101");
		// Today holds a missed call at 02:00 and an outgoing one at 03:00. The seven-day list adds
		// the incoming call of three days ago, and the nine-day-old call falls outside it, which
		// gives three all-calls rows.
		PhoneData.addCall("5550101", Calls.MISSED_TYPE, midnight + 2 * HOUR);
		PhoneData.addCall("5559999", Calls.OUTGOING_TYPE, midnight + 3 * HOUR);
		PhoneData.addCall("5550101", Calls.INCOMING_TYPE, midnight - 3 * 24 * HOUR);
		PhoneData.addCall("5558888", Calls.INCOMING_TYPE, midnight - 9 * 24 * HOUR);
	}

	/**
	 * Asks the adapter for a fresh row with no recycled view, so rows can be checked without
	 * laying out the ListView.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Uses the Robolectric drawable shadow to read which resource the call-type image's background
	 * came from, so it can be compared with R.drawable ids.
	 */
	private static int icon(View row) {
		return shadowOf(row.findViewById(R.id.img_calltype).getBackground()).getCreatedFromResId();
	}

	@Test
	public void todayNewestFirstNamedWithTheirTypeAndATapAsksAndCalls() {
		ActivityCallLog log = Robolectric.buildActivity(ActivityCallLog.class).setup().get();
		ListView today = (ListView) log.findViewById(R.id.list_today);
		// Only the two calls after midnight belong in today's list.
		assertEquals(2, today.getAdapter().getCount());

		// Position 0 is the 03:00 outgoing call, newer than the 02:00 missed call, so the list
		// runs newest first. An unknown number leaves the name view empty.
		View outgoing = row(today, 0);
		assertEquals("5559999", text(outgoing, R.id.tvphone));
		assertEquals("", text(outgoing, R.id.tvcontname));
		assertEquals(R.drawable.outgoing, icon(outgoing));
		View missed = row(today, 1);
		assertEquals("Ann Lee", text(missed, R.id.tvcontname));
		// A missed call's name is drawn in red.
		assertEquals(Color.RED, ((TextView) missed.findViewById(R.id.tvcontname)).getCurrentTextColor());
		assertEquals(R.drawable.missed, icon(missed));

		// With no contact name, the dialog names the number. No closes it and starts nothing.
		today.performItemClick(outgoing, 0, 0);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to call 5559999 ?", text(ask.getWindow().getDecorView(), R.id.textView1));
		ask.findViewById(R.id.btn_nocall).performClick();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(log).getNextStartedActivity());

		// With a contact, the dialog shows the name, but Yes still dials the stored number.
		today.performItemClick(missed, 1, 1);
		ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to call Ann Lee ?", text(ask.getWindow().getDecorView(), R.id.textView1));
		ask.findViewById(R.id.btn_yescall).performClick();
		Intent call = shadowOf(log).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550101", call.getDataString());

		// Without the phone permission, Yes asks for it instead of calling.
		shadowOf(PhoneData.app()).denyPermissions(CALL_PHONE);
		today.performItemClick(missed, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yescall).performClick();
		assertArrayEquals(new String[] { CALL_PHONE }, shadowOf(log).getLastRequestedPermission().requestedPermissions);
		// Here the next started activity is the permission request, not a call.
		assertNotEquals(Intent.ACTION_CALL, shadowOf(log).getNextStartedActivity().getAction());
	}

	@Test
	public void allCallsCoversTheLastSevenDaysOnceEachTime() {
		ActivityCallLog log = Robolectric.buildActivity(ActivityCallLog.class).setup().get();
		ListView all = (ListView) log.findViewById(R.id.list);
		// Opening the tab twice checks that the list is refilled rather than added to, so it stays
		// at three rows.
		for (int visit = 0; visit < 2; visit++) {
			log.findViewById(R.id.rel_allcall_log).performClick();
			// Idling the main looper runs the work posted by the tab click before the list is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, all.getVisibility());
			assertEquals(3, all.getAdapter().getCount());
			// Row 2 is the oldest call, the incoming one from Ann Lee three days ago.
			View oldest = row(all, 2);
			assertEquals("Ann Lee", text(oldest, R.id.tvcontname));
			assertEquals(R.drawable.incoming, icon(oldest));
			// The today tab hides the all-calls list again.
			log.findViewById(R.id.rel_todaycall_log).performClick();
			assertEquals(View.GONE, all.getVisibility());
		}

		log.findViewById(R.id.rel_allcall_log).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A tap on a row in the all-calls list dials that row's number just as today's list does.
		all.performItemClick(row(all, 2), 2, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yescall).performClick();
		assertEquals("tel:5550101", shadowOf(log).getNextStartedActivity().getDataString());
	}

	@Test
	public void allCallsStillListsEveryCallAfterComingBackFromContacts() {
		ActivityController<ActivityCallLog> controller = Robolectric.buildActivity(ActivityCallLog.class).setup();
		ActivityCallLog log = controller.get();
		// The contacts button leaves this screen, and the controller then replays the return to
		// it.
		log.findViewById(R.id.btn_contact).performClick();
		// Back from Contacts brings the same screen through pause, stop, restart and resume.
		controller.pause().stop().restart().resume();
		log.findViewById(R.id.rel_allcall_log).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the restart, the all-calls tab still finds all three calls.
		assertEquals(3, ((ListView) log.findViewById(R.id.list)).getAdapter().getCount());
		// Android requeries the cursors an activity manages on each restart, and a closed one throws.
		for (Cursor managed : shadowOf(log).getManagedCursors()) {
			assertFalse(managed.isClosed());
		}
	}
}
