/*
 * Describes one child: identity, avatar, class and school by id and name, the class teacher's name
 * and the subjects they take. Only getters are offered, and getSubjects returns the stored list
 * itself, so changes made through that list change this object.
 */
package com.android.looedu.homework.app.stu_homework.model;

import java.io.Serializable;
import java.util.List;

/**
 * 家长名下的学生（孩子）信息
 */
public class StudentPojo implements Serializable {

	private static final long serialVersionUID = 2280716593745103846L;

	private String studentId;
	private String stuName;
	private String stuImg;// 头像地址
	private String classId;
	private String className;
	private String schoolId;
	private String schoolName;
	private String teaName;// 班主任
	private List<SubjectPojo> subjects;// 学生的科目

	public String getStudentId() {
		return studentId;
	}

	public String getStuName() {
		return stuName;
	}

	public String getStuImg() {
		return stuImg;
	}

	public String getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getTeaName() {
		return teaName;
	}

	public List<SubjectPojo> getSubjects() {
		return subjects;
	}
}
