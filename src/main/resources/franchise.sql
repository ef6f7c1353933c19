CREATE DATABASE IF NOT EXISTS franchise DEFAULT CHARACTER SET utf8mb4;

CREATE TABLE IF NOT EXISTS franchise.attendance_user (
	uid varchar(32) NOT NULL COMMENT '员工id',
	school_id varchar(32) NOT NULL COMMENT '校区id',
	date varchar(32) NOT NULL COMMENT '日期',
	in_time bigint COMMENT '上班时间',
	in_type int COMMENT '上班打卡类型 1正常打卡 2外勤打卡',
	in_addr varchar(256) COMMENT '上班打卡位置',
	in_lat double COMMENT '上班打卡纬度',
	in_lng double COMMENT '上班打卡经度',
	in_pic varchar(64) COMMENT '上班打卡外勤图片',
	in_remark varchar(128) COMMENT '上班打卡外勤备注',
	out_time bigint COMMENT '下班时间',
	out_type int COMMENT '下班打卡类型 1正常打卡 2外勤打卡',
	out_addr varchar(256) COMMENT '下班打卡位置',
	out_lat double COMMENT '下班打卡纬度',
	out_lng double COMMENT '下班打卡经度',
	out_pic varchar(64) COMMENT '下班打卡外勤图片',
	out_remark varchar(128) COMMENT '下班打卡外勤备注',
	PRIMARY KEY (uid, school_id, date)
) COMMENT='考勤记录';
