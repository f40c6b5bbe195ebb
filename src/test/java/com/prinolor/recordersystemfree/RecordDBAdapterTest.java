/*
 * Checks RecordDBAdapter on a real SQLite database opened before and closed after each test:
 * insert results, the orientation text each insert stores, the null results of empty finds, the
 * delete flag, removal and the backup mark. The first assertion that findAll is null shows each
 * test starts from an empty table.
 */
package com.prinolor.recordersystemfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules of the recordings store, on a real database. */
@RunWith(RobolectricTestRunner.class)
public class RecordDBAdapterTest {

	private RecordDBAdapter db;

	@Before
	public void open() {
		db = new RecordDBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void insertsStoreTheirOrientationAsValidAndRefuseNullInNotNullColumns() {
		// An empty table gives null from findAll, not an empty list.
		assertNull(db.findAll());
		long in = db.insertIncomingEntry("111", "Ann", "/a.3gp", "5", "2026-01-01 10:00:00", "0", "0");
		db.insertOutgoingEntry("222", null, "/b.3gp", "6", "2026-01-01 11:00:00", "0", "0");
		db.insertLocalEntry("333", "Cy", "/c.3gp", "7", "2026-01-01 12:00:00", "0", "0");
		// A null file path makes the insert fail with -1 while a null name is accepted, so three
		// rows remain, in insert order.
		assertEquals(-1, db.insertIncomingEntry("444", "Di", null, "8", "2026-01-01 13:00:00", "0", "0"));

		List<ContentValues> all = db.findAll();
		assertEquals(3, all.size());
		String[] orientations = { "incoming", "outgoing", "local" };
		for (int i = 0; i < 3; i++) {
			assertEquals(orientations[i], all.get(i).getAsString(RecordDBAdapter.KEY_ORIENT));
			assertEquals("0", all.get(i).getAsString(RecordDBAdapter.KEY_DELFLAG));
		}
		// The id an insert returns is the KEY_ID of the stored row.
		assertEquals(Long.toString(in), all.get(0).getAsString(RecordDBAdapter.KEY_ID));
	}

	@Test
	public void findsReturnOnlyTheirRowsOrNull() {
		long ann = db.insertIncomingEntry("111", "Ann", "/a.3gp", "5", "2026-01-01 10:00:00", "0", "0");
		long bob = db.insertOutgoingEntry("222", "Bob", "/b.3gp", "6", "2026-01-01 11:00:00", "0", "0");

		assertEquals(Long.toString(ann), only(db.findAllByName("Ann")));
		assertEquals(Long.toString(bob), only(db.findAllByNumber("222")));
		assertEquals(Long.toString(bob), only(db.findAllByID(Long.toString(bob))));
		assertNull(db.findAllByName("Cy"));
		assertNull(db.findAllByNumber("999"));
		assertNull(db.findAllByID("99"));
	}

	@Test
	public void deletedFlagHidesOnlyFromValidAllAndRemoveNeedsAnExistingRow() {
		long in = db.insertIncomingEntry("111", "Ann", "/a.3gp", "5", "2026-01-01 10:00:00", "0", "0");
		long out = db.insertOutgoingEntry("222", "Bob", "/b.3gp", "6", "2026-01-01 11:00:00", "0", "0");
		long local = db.insertLocalEntry("333", "Cy", "/c.3gp", "7", "2026-01-01 12:00:00", "0", "0");
		// Each updateDescEntry sets the delete flag on one row and reports one row changed.
		for (long id : new long[] { in, out, local })
			assertEquals(1, db.updateDescEntry(id, "1"));

		// Flagged rows drop out of findValidAll, which then returns null, yet each per-orientation
		// find still returns its row.
		assertNull(db.findValidAll());
		assertEquals(Long.toString(in), only(db.findValidIncoming()));
		assertEquals(Long.toString(out), only(db.findValidOutgoing()));
		assertEquals(Long.toString(local), only(db.findValidLocal()));

		assertTrue(db.removeEntry(in));
		// Removing the same id twice returns false the second time, as no row is left.
		assertFalse(db.removeEntry(in));
	}

	@Test
	public void backupMarksLatitudeAndLeavesTheRowOutOfFindAllBackup() {
		long first = db.insertIncomingEntry("111", "Ann", "/a.3gp", "5", "2026-01-01 10:00:00", "0", "0");
		long second = db.insertIncomingEntry("222", "Bob", "/b.3gp", "6", "2026-01-01 11:00:00", "0", "0");

		// updateBackup writes 1 into the latitude column, and findAllBackup then lists only the
		// row not yet marked.
		assertEquals(1, db.updateBackup(first));
		assertEquals("1", db.findAllByID(Long.toString(first)).get(0).getAsString(RecordDBAdapter.KEY_RECORDLATITUDE));
		assertEquals(Long.toString(second), only(db.findAllBackup()));
	}

	/** The id of the one row in a result. */
	private static String only(List<ContentValues> rows) {
		assertEquals(1, rows.size());
		return rows.get(0).getAsString(RecordDBAdapter.KEY_ID);
	}
}
