/*
 * Carries one student's result for a homework answer sheet: who the student is, when they
 * submitted, a state code, question counts, accuracy, score, the original and marked-up paper
 * images, reference analysis and the per-question answers. State lives only in private fields,
 * read and written through plain getters and setters, with no validation or derived values.
 * Nothing ties the right, wrong and total counts or the accuracy to the contents of the answer
 * list, so whoever fills the object must set them together. The class is Serializable, so it can
 * be passed or stored whole.
 */
package com.android.looedu.homework.app.stu_homework.model;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.PaperType;

import java.io.Serializable;
import java.util.List;

public class HomeworkAnswerSheetAnswerPojoList implements Serializable {
	/**
	 * Fixed so that instances serialized before a compatible field change still deserialize;
	 * changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = 7471598035424020814L;

	private String studentId;// 学生ID
	private String stuImg;// 学生头像
	private String stuNum;// 学生学号
	private String stuName;// 学生姓名或昵称
	private String submitTime;// 提交时间
	private int state;// 完成状态/批改状态
	private int totalQuestionNum;
	private int rightQuestionNum;// 正确数
	private int wrongQuestionNum;// 错误数
	/**
	 * No range is enforced here; the constructor can only supply whole numbers, while setAccuracy
	 * accepts fractions.
	 */
	private double accuracy;
	private String refrenceAnswer;// 题目的参考解析
	private String paperUrl;// 原图
	private List<PaperType> correctPaperUrl;// 批阅图
	private float scoreGot;// 作业得分
	private List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList;

	public HomeworkAnswerSheetAnswerPojoList() {
		super();
	}

	/**
	 * Sets twelve of the fifteen fields; refrenceAnswer and correctPaperUrl stay null and scoreGot
	 * stays 0 until their setters are called.
	 */
	public HomeworkAnswerSheetAnswerPojoList(String studentId, String stuImg, String stuNum, String stuName, String submitTime, int state,
			int totalQuestionNum, int rightQuestionNum, int wrongQuestionNum, int accuracy, String paperUrl,
			List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList) {
		super();
		this.studentId = studentId;
		this.stuImg = stuImg;
		this.stuNum = stuNum;
		this.stuName = stuName;
		this.submitTime = submitTime;
		this.state = state;
		this.totalQuestionNum = totalQuestionNum;
		this.rightQuestionNum = rightQuestionNum;
		this.wrongQuestionNum = wrongQuestionNum;
		// The int argument is widened to double, so passing 85 stores 85.0, and a fractional
		// accuracy cannot be given through this constructor.
		this.accuracy = accuracy;
		this.paperUrl = paperUrl;
		this.homeworkAnswerSheetAnswerPojoList = homeworkAnswerSheetAnswerPojoList;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getStuImg() {
		return stuImg;
	}

	public void setStuImg(String stuImg) {
		this.stuImg = stuImg;
	}

	public String getStuNum() {
		return stuNum;
	}

	public void setStuNum(String stuNum) {
		this.stuNum = stuNum;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getTotalQuestionNum() {
		return totalQuestionNum;
	}

	public void setTotalQuestionNum(int totalQuestionNum) {
		this.totalQuestionNum = totalQuestionNum;
	}

	public int getRightQuestionNum() {
		return rightQuestionNum;
	}

	public void setRightQuestionNum(int rightQuestionNum) {
		this.rightQuestionNum = rightQuestionNum;
	}

	public int getWrongQuestionNum() {
		return wrongQuestionNum;
	}

	public void setWrongQuestionNum(int wrongQuestionNum) {
		this.wrongQuestionNum = wrongQuestionNum;
	}

	public double getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	public String getPaperUrl() {
		return paperUrl;
	}

	public void setPaperUrl(String paperUrl) {
		this.paperUrl = paperUrl;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object; it
	 * is null if never set.
	 */
	public List<HomeworkAnswerSheetAnswerPojo> getHomeworkAnswerSheetAnswerPojoList() {
		return homeworkAnswerSheetAnswerPojoList;
	}

	public void setHomeworkAnswerSheetAnswerPojoList(List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList) {
		this.homeworkAnswerSheetAnswerPojoList = homeworkAnswerSheetAnswerPojoList;
	}

	public String getRefrenceAnswer() {
		return refrenceAnswer;
	}

	public void setRefrenceAnswer(String refrenceAnswer) {
		this.refrenceAnswer = refrenceAnswer;
	}

	public List<PaperType> getCorrectPaperUrl() {
		return correctPaperUrl;
	}

	public void setCorrectPaperUrl(List<PaperType> correctPaperUrl) {
		this.correctPaperUrl = correctPaperUrl;
	}

	public float getScoreGot() {
		return scoreGot;
	}

	public void setScoreGot(float scoreGot) {
		this.scoreGot = scoreGot;
	}

}
