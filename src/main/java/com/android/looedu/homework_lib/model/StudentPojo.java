package com.android.looedu.homework_lib.model;

/**
 * A child linked to the phone or e-mail checked when resetting a password.
 */
public class StudentPojo {
	/**
	 * Getters only: the fields are filled from JSON and never changed here.
	 */
	private String schoolName;
	private String className;
	private String stuNum;
	private String stuName;

	public String getSchoolName() {
		return schoolName;
	}

	public String getClassName() {
		return className;
	}

	public String getStuNum() {
		return stuNum;
	}

	public String getStuName() {
		return stuName;
	}
}
