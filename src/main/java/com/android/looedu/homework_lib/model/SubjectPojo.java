package com.android.looedu.homework_lib.model;

/**
 * A subject offered as a micro-video filter.
 */
public class SubjectPojo {
	/**
	 * Snake-case names match the JSON keys, which Gson maps by field name.
	 */
	private String subject_id;
	private String subject_name;

	public String getSubject_id() {
		return subject_id;
	}

	public String getSubject_name() {
		return subject_name;
	}
}
