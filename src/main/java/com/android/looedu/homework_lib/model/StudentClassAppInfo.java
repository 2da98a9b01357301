package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A student of a class: user id, number and name.
 */
public class StudentClassAppInfo implements Serializable {
	/**
	 * Fixed id keeps serialized instances readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 631200871636111610L;

	/**
	 * Getters only: the fields are filled from JSON and never changed here.
	 */
	private String userId;
	private String stuNum;
	private String stuName;

	public String getUserId() {
		return userId;
	}

	public String getStuNum() {
		return stuNum;
	}

	public String getStuName() {
		return stuName;
	}
}
