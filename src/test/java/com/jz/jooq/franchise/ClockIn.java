package com.jz.jooq.franchise;

import static com.jz.jooq.franchise.tables.AttendanceUser.ATTENDANCE_USER;

import com.jz.jooq.franchise.tables.AttendanceUser;
import com.jz.jooq.franchise.tables.records.AttendanceUserRecord;

import java.sql.DriverManager;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;

/**
 * Example: clocks an employee in for the day, or out when the day's row exists, then prints the
 * school's rows of that date. Arguments: uid, school id, date.
 */
public class ClockIn {

	/**
	 * The database that .ci/run starts, shared by this example and the tests
	 */
	public static DSLContext connect() throws Exception {
		return DSL.using(DriverManager.getConnection("jdbc:mariadb://localhost:3306/franchise", "franchise", "franchise"), SQLDialect.MARIADB);
	}

	public static void main(String[] args) throws Exception {
		DSLContext db = connect();
		// Null when no row has this exact uid, school and date. Fewer than three arguments throws
		// before any query.
		AttendanceUserRecord row = db.fetchOne(ATTENDANCE_USER, ATTENDANCE_USER.UID.eq(args[0]).and(ATTENDANCE_USER.SCHOOL_ID.eq(args[1])).and(ATTENDANCE_USER.DATE.eq(args[2])));
		if (row == null) {
			row = db.newRecord(ATTENDANCE_USER);
			row.set(ATTENDANCE_USER.UID, args[0]);
			row.set(ATTENDANCE_USER.SCHOOL_ID, args[1]);
			row.set(ATTENDANCE_USER.DATE, args[2]);
			// Epoch milliseconds.
			row.set(ATTENDANCE_USER.IN_TIME, System.currentTimeMillis());
			row.set(ATTENDANCE_USER.IN_TYPE, 1);
		}
		else {
			// Each later run the same day overwrites the out time; the in time stays.
			row.set(ATTENDANCE_USER.OUT_TIME, System.currentTimeMillis());
			row.set(ATTENDANCE_USER.OUT_TYPE, 1);
		}
		row.store();

		AttendanceUser a = ATTENDANCE_USER.as("a");
		// Lists every employee's rows for this school and date, including the one just stored.
		System.out.println(db.selectFrom(a).where(a.SCHOOL_ID.eq(args[1])).and(a.DATE.eq(args[2])).fetch());
	}
}
