package com.android.looedu.homework_lib.model;

import java.util.List;

/**
 * The filter choices of the micro-video search: grades, subjects and text-book versions.
 */
public class MicroVideoSelectPojo {
	private List<GradePojo> grades;
	private List<SubjectPojo> subjects;
	/**
	 * selects holds the BookVersion choices.
	 */
	private List<BookVersion> selects;

	public List<GradePojo> getGrades() {
		return grades;
	}

	public List<SubjectPojo> getSubjects() {
		return subjects;
	}

	public List<BookVersion> getSelects() {
		return selects;
	}
}
