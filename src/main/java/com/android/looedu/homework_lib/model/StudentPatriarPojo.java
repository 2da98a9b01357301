/*
 * Pairs one student's id, number and name with a list of PatriarchInfoPojo, plus nameFirstChar,
 * which nothing here computes, so the caller must set it. Gson's Expose annotation with
 * serialize=false keeps nameFirstChar out of serialized output only when the Gson instance is
 * built to honour Expose. Such a Gson also skips every field here that lacks the annotation.
 */
package com.android.looedu.homework_lib.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class StudentPatriarPojo implements Serializable{

	private static final long serialVersionUID = -1342618707640069133L;
	private String student_id;  //学生Id
	private String stu_num; //学生编号
	private String stu_name; //学生姓名
	private List<PatriarchInfoPojo> patriarchInfoList; //家长信息列表

	@Expose(serialize=false)
	private String nameFirstChar;//学生姓名第一个字的拼音首字母




	public StudentPatriarPojo() {
	}

	public StudentPatriarPojo(String student_id, String stu_num, String stu_name,
			List<PatriarchInfoPojo> patriarchInfoList) {
		super();
		this.student_id = student_id;
		this.stu_num = stu_num;
		this.stu_name = stu_name;
		this.patriarchInfoList = patriarchInfoList;
	}

	public String getStudent_id() {
		return student_id;
	}
	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}
	public String getStu_num() {
		return stu_num;
	}
	public void setStu_num(String stu_num) {
		this.stu_num = stu_num;
	}
	public String getStu_name() {
		return stu_name;
	}
	public void setStu_name(String stu_name) {
		this.stu_name = stu_name;
	}
	public List<PatriarchInfoPojo> getPatriarchInfoList() {
		return patriarchInfoList;
	}
	public void setPatriarchInfoList(List<PatriarchInfoPojo> patriarchInfoList) {
		this.patriarchInfoList = patriarchInfoList;
	}

	public String getNameFirstChar() {
		return nameFirstChar;
	}

	public void setNameFirstChar(String nameFirstChar) {
		this.nameFirstChar = nameFirstChar;
	}

	/**
	 * Prints the parent list through the list's own toString, so each entry's text depends on
	 * PatriarchInfoPojo's toString; nameFirstChar is included.
	 */
	@Override
	public String toString() {
		return "StudentPatriarPojo{" +
				"student_id='" + student_id + '\'' +
				", stu_num='" + stu_num + '\'' +
				", stu_name='" + stu_name + '\'' +
				", nameFirstChar='" + nameFirstChar + '\'' +
				", patriarchInfoList=" + patriarchInfoList +
				'}';
	}
}
