package com.android.looedu.homework_lib.model;

/**
 * The class found by its registration code (/server/checkClassCode).
 */
public class ClassPojo {
	/**
	 * The fields are read-only and come from the reply, never from the app.
	 */
	private String classId;
	private String className;
	private String schoolId;

	public String getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getSchoolId() {
		return schoolId;
	}
}
