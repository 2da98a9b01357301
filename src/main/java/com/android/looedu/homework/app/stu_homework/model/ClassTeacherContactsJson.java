/*
 * Carries one teacher contact of a class: id, name, avatar address, subject, whether they lead the
 * class, and two phone numbers. Nothing in the class sets the fields, so any that are not filled
 * stay null or false.
 */
package com.android.looedu.homework.app.stu_homework.model;

import java.io.Serializable;

/**
 * 班级老师联系人
 */
public class ClassTeacherContactsJson implements Serializable {

	private static final long serialVersionUID = 5170638729916348801L;

	private String user_id;
	private String teacher_name;
	private String head_url;
	private String subject_name;
	private boolean is_class_master;// 是否班主任
	private String phone1;
	private String phone2;

	public String getUser_id() {
		return user_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public String getHead_url() {
		return head_url;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public boolean getIs_class_master() {
		return is_class_master;
	}

	public String getPhone1() {
		return phone1;
	}

	public String getPhone2() {
		return phone2;
	}
}
