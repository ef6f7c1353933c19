/*
 * Updatable row of attendance_user. Calling store or delete on it finds the database row through
 * the table's primary key.
 */
package com.jz.jooq.franchise.tables.records;

import com.jz.jooq.franchise.tables.AttendanceUser;

import org.jooq.impl.UpdatableRecordImpl;

/**
 * 考勤记录
 */
public class AttendanceUserRecord extends UpdatableRecordImpl<AttendanceUserRecord> {

	private static final long serialVersionUID = 1;

	/**
	 * Create a detached AttendanceUserRecord
	 */
	public AttendanceUserRecord() {
		super(AttendanceUser.ATTENDANCE_USER);
	}
}
