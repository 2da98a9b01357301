/*
 * Describes a subject by id, name, short name and description. The four-argument constructor fills
 * all of them and the empty constructor leaves them null; only the id and name can be read back.
 */
package com.android.looedu.homework.app.stu_homework.model;

import java.io.Serializable;

/**
 * 学科
 */
public class SubjectPojo implements Serializable {

	private static final long serialVersionUID = -6049128143560273919L;

	private String subject_id;
	private String subject_name;
	private String short_name;// 简称
	private String subject_desc;

	public SubjectPojo() {
	}

	public SubjectPojo(String subject_id, String subject_name, String short_name, String subject_desc) {
		this.subject_id = subject_id;
		this.subject_name = subject_name;
		this.short_name = short_name;
		this.subject_desc = subject_desc;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public String getSubject_name() {
		return subject_name;
	}
}
