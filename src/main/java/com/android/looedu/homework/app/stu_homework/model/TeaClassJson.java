/*
 * Holds one subject name, readable through its single getter and set nowhere in this class.
 */
package com.android.looedu.homework.app.stu_homework.model;

import java.io.Serializable;

/**
 * 老师在班级里任教的科目
 */
public class TeaClassJson implements Serializable {

	private static final long serialVersionUID = -2417935627081643392L;

	private String subjectName;

	public String getSubjectName() {
		return subjectName;
	}
}
