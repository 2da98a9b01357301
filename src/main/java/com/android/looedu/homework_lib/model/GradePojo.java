package com.android.looedu.homework_lib.model;

/**
 * A grade offered as a micro-video filter.
 */
public class GradePojo {
	private String gradeId;
	private String gradeName;

	/**
	 * There are no setters, so the values come only from the reply.
	 */
	public String getGradeId() {
		return gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}
}
