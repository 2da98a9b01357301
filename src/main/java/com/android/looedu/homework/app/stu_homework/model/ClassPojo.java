/*
 * Holds one class's name, readable through its getter; nothing in this class sets it.
 */
package com.android.looedu.homework.app.stu_homework.model;

import java.io.Serializable;

/**
 * 老师所在的班级
 */
public class ClassPojo implements Serializable {

	private static final long serialVersionUID = 7361583050268171152L;

	private String className;

	public String getClassName() {
		return className;
	}
}
