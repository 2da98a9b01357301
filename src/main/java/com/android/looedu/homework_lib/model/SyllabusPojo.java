package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * 电子教材pojo
 */
public class SyllabusPojo implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7303383004049774778L;
	private String syllabus_id; // 电子教材id
	private String syllabus_type; // 类型
	private String class_id; // 学校班级编号
	private String class_name; // 班级名称
	private String learn_year; // 学年
	private String teacher_id; // 老师编号
	private String teacher_name; // 老师姓名
	private String syllabus_img; // 电子版图片
	/**
	 * Defaults to "1" when built with the no-arg constructor; the ten-argument constructor
	 * overwrites it with whatever is passed, including null.
	 */
	private String available = "1"; // 是否可用
	private String syllabus_type_name; // 类型名称
	private String update_time; // 更新时间
	/**
	 * Kept separately from update_time and never derived from it here; callers must set it
	 * themselves or it stays null.
	 */
	private String update_time_Str; // 更新时间
	/**
	 * Not set by either constructor and not included in toString, so it is only filled through
	 * setSchoolId.
	 */
	private String schoolId ;//班级所在的学校ID
	public SyllabusPojo() {
		super();
	}

	/**
	 * Leaves syllabus_type_name, update_time_Str and schoolId at null, so callers needing them
	 * must use the setters afterwards.
	 */
	public SyllabusPojo(String syllabus_id, String syllabus_type,
			String class_id, String class_name, String learn_year,
			String teacher_id, String teacher_name, String syllabus_img,
			String available, String update_time) {
		super();
		this.syllabus_id = syllabus_id;
		this.syllabus_type = syllabus_type;
		this.class_id = class_id;
		this.class_name = class_name;
		this.learn_year = learn_year;
		this.teacher_id = teacher_id;
		this.teacher_name = teacher_name;
		this.syllabus_img = syllabus_img;
		this.available = available;
		this.update_time = update_time;
	}

	@Override
	public String toString() {
		// Omits syllabus_type_name, update_time_Str and schoolId, so two objects differing only
		// there print the same.
		return "SyllabusPojo [syllabus_id=" + syllabus_id + ", syllabus_type="
				+ syllabus_type + ", class_id=" + class_id + ", class_name="
				+ class_name + ", learn_year=" + learn_year + ", teacher_id="
				+ teacher_id + ", teacher_name=" + teacher_name
				+ ", syllabus_img=" + syllabus_img + ", available=" + available
				+ ", update_time=" + update_time + "]";
	}

	/**
	 * @return the syllabus_id
	 */
	public String getSyllabus_id() {
		return syllabus_id;
	}

	/**
	 * @param syllabus_id
	 *            the syllabus_id to set
	 */
	public void setSyllabus_id(String syllabus_id) {
		this.syllabus_id = syllabus_id;
	}

	public String getSyllabus_type() {
		return syllabus_type;
	}

	public void setSyllabus_type(String syllabus_type) {
		this.syllabus_type = syllabus_type;
	}

	/**
	 * @return the class_id
	 */
	public String getClass_id() {
		return class_id;
	}

	/**
	 * @param class_id
	 *            the class_id to set
	 */
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	/**
	 * @return the class_name
	 */
	public String getClass_name() {
		return class_name;
	}

	/**
	 * @param class_name
	 *            the class_name to set
	 */
	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	/**
	 * @return the learn_year
	 */
	public String getLearn_year() {
		return learn_year;
	}

	/**
	 * @param learn_year
	 *            the learn_year to set
	 */
	public void setLearn_year(String learn_year) {
		this.learn_year = learn_year;
	}

	/**
	 * @return the teacher_id
	 */
	public String getTeacher_id() {
		return teacher_id;
	}

	/**
	 * @param teacher_id
	 *            the teacher_id to set
	 */
	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	/**
	 * @return the teacher_name
	 */
	public String getTeacher_name() {
		return teacher_name;
	}

	/**
	 * @param teacher_name
	 *            the teacher_name to set
	 */
	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	/**
	 * @return the syllabus_img
	 */
	public String getSyllabus_img() {
		return syllabus_img;
	}

	/**
	 * @param syllabus_img
	 *            the syllabus_img to set
	 */
	public void setSyllabus_img(String syllabus_img) {
		this.syllabus_img = syllabus_img;
	}

	/**
	 * @return the available
	 */
	public String getAvailable() {
		return available;
	}

	/**
	 * @param available
	 *            the available to set
	 */
	public void setAvailable(String available) {
		this.available = available;
	}

	/**
	 * @return the syllabus_type_name
	 */
	public String getSyllabus_type_name() {
		return syllabus_type_name;
	}

	/**
	 * @param syllabus_type_name
	 *            the syllabus_type_name to set
	 */
	public void setSyllabus_type_name(String syllabus_type_name) {
		this.syllabus_type_name = syllabus_type_name;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getUpdate_time_Str() {
		return update_time_Str;
	}

	public void setUpdate_time_Str(String update_time_Str) {
		this.update_time_Str = update_time_Str;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	
}
