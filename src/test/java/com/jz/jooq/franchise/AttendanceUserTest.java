/*
 * Integration tests of the attendance_user mapping against a live MariaDB reached through
 * ClockIn.connect. Before any test runs, connect creates a copy table once. Every test writes rows
 * under one fixed uid, and cleanUp removes those rows from both tables after each test, so the
 * tests stay independent.
 */
package com.jz.jooq.franchise;

import static com.jz.jooq.franchise.tables.AttendanceUser.ATTENDANCE_USER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jz.jooq.franchise.tables.AttendanceUser;
import com.jz.jooq.franchise.tables.records.AttendanceUserRecord;

import java.util.Arrays;

import org.jooq.DSLContext;
import org.jooq.exception.DataAccessException;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The four jobs of AttendanceUser against the MariaDB that .ci/run starts.
 */
public class AttendanceUserTest {

	/**
	 * Every row the tests write uses this uid, and cleanUp deletes by it, so any other row with
	 * this uid would be removed too.
	 */
	private static final String UID = "test-uid";

	/**
	 * Has the same columns as ATTENDANCE_USER but names the table created in connect, so rows
	 * written through it land in a separate table.
	 */
	private static final AttendanceUser COPY = ATTENDANCE_USER.rename("attendance_user_copy");

	private static DSLContext db;

	@BeforeClass
	public static void connect() throws Exception {
		db = ClockIn.connect();
		// IF NOT EXISTS lets repeated runs reuse the table, and LIKE gives it the same columns and
		// keys as attendance_user.
		db.execute("CREATE TABLE IF NOT EXISTS franchise.attendance_user_copy LIKE franchise.attendance_user");
	}

	@After
	public void cleanUp() {
		// Runs after every test, including failed ones, so each test starts with no rows for UID.
		db.deleteFrom(ATTENDANCE_USER).where(ATTENDANCE_USER.UID.eq(UID)).execute();
		db.deleteFrom(COPY).where(COPY.UID.eq(UID)).execute();
	}

	private void insertDay(AttendanceUser table, String date) {
		db.insertInto(table, table.UID, table.SCHOOL_ID, table.DATE).values(UID, "s1", date).execute();
	}

	@Test
	public void everyColumnReadsBackTyped() {
		// Holds seventeen values, one per column in table order, each with the Java type of its
		// field so that assertArrayEquals can match them with equals.
		Object[] values = { UID, "s1", "d1", 1L, 1, "in", 1.5, 2.5, "in.png", "late", 2L, 2, "out", 3.5, 4.5, "out.png", "field" };
		db.insertInto(ATTENDANCE_USER).values(values).execute();
		assertArrayEquals(values, db.fetchOne(ATTENDANCE_USER, ATTENDANCE_USER.UID.eq(UID)).intoArray());
	}

	@Test
	public void onlyTheKeyColumnsAreRequired() {
		insertDay(ATTENDANCE_USER, "d1");
		Object[] row = db.fetchOne(ATTENDANCE_USER, ATTENDANCE_USER.UID.eq(UID)).intoArray();
		// Indexes 3 to 16 are the fourteen non-key columns, and all of them must read back as
		// null.
		assertArrayEquals(new Object[14], Arrays.copyOfRange(row, 3, 17));
	}

	@Test(expected = DataAccessException.class)
	public void rowWithoutDateIsRefused() {
		// DATE is left out, so the test passes only if the database rejects the insert.
		db.insertInto(ATTENDANCE_USER, ATTENDANCE_USER.UID, ATTENDANCE_USER.SCHOOL_ID).values(UID, "s1").execute();
	}

	@Test
	public void recordIsStoredUpdatedAndDeletedByPrimaryKey() {
		assertEquals(Arrays.asList(ATTENDANCE_USER.getPrimaryKey()), ATTENDANCE_USER.getKeys());
		assertEquals(Arrays.asList(ATTENDANCE_USER.UID, ATTENDANCE_USER.SCHOOL_ID, ATTENDANCE_USER.DATE), ATTENDANCE_USER.getPrimaryKey().getFields());

		insertDay(ATTENDANCE_USER, "d1");
		AttendanceUserRecord record = db.newRecord(ATTENDANCE_USER);
		record.set(ATTENDANCE_USER.UID, UID);
		record.set(ATTENDANCE_USER.SCHOOL_ID, "s1");
		record.set(ATTENDANCE_USER.DATE, "d2");
		// The first store inserts the new record. The second store, after OUT_TIME is set, updates
		// that same row by key, and the checks below show that d1 was left untouched.
		record.store();
		record.set(ATTENDANCE_USER.OUT_TIME, 5L);
		record.store();
		assertEquals(Long.valueOf(5), db.fetchOne(ATTENDANCE_USER, ATTENDANCE_USER.UID.eq(UID).and(ATTENDANCE_USER.DATE.eq("d2"))).get(ATTENDANCE_USER.OUT_TIME));
		assertEquals(null, db.fetchOne(ATTENDANCE_USER, ATTENDANCE_USER.UID.eq(UID).and(ATTENDANCE_USER.DATE.eq("d1"))).get(ATTENDANCE_USER.OUT_TIME));

		db.fetchOne(ATTENDANCE_USER, ATTENDANCE_USER.UID.eq(UID).and(ATTENDANCE_USER.DATE.eq("d2"))).delete();
		// Only the d1 row remains.
		assertEquals(1, db.fetchCount(ATTENDANCE_USER, ATTENDANCE_USER.UID.eq(UID)));
	}

	@Test
	public void selfJoinFindsOneEmployeesTwoDates() {
		insertDay(ATTENDANCE_USER, "d1");
		insertDay(ATTENDANCE_USER, "d2");
		AttendanceUser a = new AttendanceUser("a");
		AttendanceUser b = ATTENDANCE_USER.as("b");
		// The lt condition keeps just the pair where d1 comes before d2, so fetchOne sees exactly
		// one row.
		assertEquals(Arrays.asList("d1", "d2"), Arrays.asList(db.select(a.DATE, b.DATE).from(a).join(b).on(a.UID.eq(b.UID)).where(a.UID.eq(UID)).and(a.DATE.lt(b.DATE)).fetchOne().intoArray()));
	}

	@Test
	public void renamedTableHoldsItsOwnRows() {
		insertDay(COPY, "d1");
		assertEquals("d1", db.selectFrom(COPY).where(COPY.UID.eq(UID)).fetchOne(COPY.DATE));
		// The copy is its own table, so the original has no row for UID.
		assertEquals(0, db.fetchCount(ATTENDANCE_USER, ATTENDANCE_USER.UID.eq(UID)));
	}
}
