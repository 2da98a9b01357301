/*
 * Adds no fields or methods, reusing UserInfoJson's state under its own serialVersionUID.
 */
package com.android.looedu.homework.app.stu_homework.model;

/**
 * 学生管理Model类
 */
public class StudentModel extends UserInfoJson{

	private static final long serialVersionUID = -8865172570135561248L;

	
}
