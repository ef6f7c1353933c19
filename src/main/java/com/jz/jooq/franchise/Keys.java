/*
 * Defines the key constants for the franchise schema. The only one is the primary key of
 * attendance_user. It is built inside a private nested holder and re-exported here as a public
 * constant.
 */
package com.jz.jooq.franchise;

import com.jz.jooq.franchise.tables.AttendanceUser;
import com.jz.jooq.franchise.tables.records.AttendanceUserRecord;

import org.jooq.UniqueKey;
import org.jooq.impl.AbstractKeys;

/**
 * A class modelling foreign key relationships between tables of the <code>franchise</code>
 * schema
 */
public class Keys {

	// -------------------------------------------------------------------------
	// UNIQUE and PRIMARY KEY definitions
	// -------------------------------------------------------------------------

	public static final UniqueKey<AttendanceUserRecord> KEY_ATTENDANCE_USER_PRIMARY = UniqueKeys0.KEY_ATTENDANCE_USER_PRIMARY;

	/**
	 * Extends AbstractKeys only so that it can call its protected createUniqueKey factory.
	 */
	private static class UniqueKeys0 extends AbstractKeys {
		/**
		 * Composite key with the columns in this order: uid, school id, date. The test compares
		 * getFields against exactly this list, so reordering the columns breaks it.
		 */
		public static final UniqueKey<AttendanceUserRecord> KEY_ATTENDANCE_USER_PRIMARY = createUniqueKey(AttendanceUser.ATTENDANCE_USER, "KEY_attendance_user_PRIMARY", AttendanceUser.ATTENDANCE_USER.UID, AttendanceUser.ATTENDANCE_USER.SCHOOL_ID, AttendanceUser.ATTENDANCE_USER.DATE);
	}
}
