/*
 * Tests the contacts backup end to end. With two contacts, one holding an extra home number, the
 * file must hold two cards with their numbers in row order; with none, no file is written. The
 * backup file is deleted before and after each test, so a leftover file cannot satisfy the checks.
 */
package pearl.photo.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

	private final File backup = new File(BackupActivity.BACKUP_FILE);

	@Before
	public void phone() throws Exception {
		PhoneData.install();
		PhoneData.grantAll();
		backup.delete();
	}

	@After
	public void removeFile() {
		backup.delete();
	}

	@Test
	public void writesOneVCardAContact() throws Exception {
		long ann = PhoneData.addContact("Ann Lee", "5550101");
		PhoneData.addData(ann, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "5550111",
				android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_HOME);
		PhoneData.addContact("Bob Stone", "5550102");

		BackupActivity screen = Robolectric.buildActivity(BackupActivity.class).setup().get();
		screen.findViewById(R.id.btn_backup).performClick();

		String cards = new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8);
		// Here split leaves one more piece than there are markers. The text starts with
		// BEGIN:VCARD, which gives a leading empty piece, so two cards split into three. END:VCARD
		// is followed by a line break, so no trailing empty piece is dropped.
		assertEquals(2, cards.split("BEGIN:VCARD").length - 1);
		assertEquals(2, cards.split("END:VCARD").length - 1);
		assertTrue(cards.contains("FN:Ann Lee\r\nTEL;TYPE=CELL:5550101\r\nTEL;TYPE=HOME:5550111\r\n"));
		assertTrue(cards.contains("FN:Bob Stone\r\nTEL;TYPE=CELL:5550102\r\n"));
		assertEquals("Saved 2 contacts to " + BackupActivity.BACKUP_FILE, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoContactsWritesNothing() {
		BackupActivity screen = Robolectric.buildActivity(BackupActivity.class).setup().get();
		screen.findViewById(R.id.btn_backup).performClick();
		assertFalse(backup.exists());
		assertEquals("No contacts to back up", ShadowToast.getTextOfLatestToast());
	}
}
