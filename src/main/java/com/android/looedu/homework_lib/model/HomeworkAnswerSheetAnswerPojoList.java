/*
 * Groups one student's submission of a homework: identity and photo, submit time, state, question
 * counts, accuracy, paper image links and the per-question answers as
 * HomeworkAnswerSheetAnswerPojo objects. It holds data only; no method derives the counts or
 * accuracy from the answer list, so whoever fills it keeps them consistent.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class HomeworkAnswerSheetAnswerPojoList implements Serializable{

	private static final long serialVersionUID = 6871219855678774899L;
	private String refrenceAnswer;//教师借鉴

	private String studentId;
	private String stuImg;
	private String stuNum;
	private String stuName;
	private String submitTime;//00-00 00:00
	private int state;//0--未交，1--已交 2--已改
	private int totalQuestionNum;
	private int rightQuestionNum;
	private int wrongQuestionNum;
	/**
	 * Stored as double, but the full constructor takes an int and widens it, so that path can only
	 * hold whole numbers such as 85.0, while setAccuracy also accepts values like 85.5.
	 */
	private double accuracy;
	private String paperUrl;
	/**
	 * Neither constructor sets this or refrenceAnswer; both stay null until their setters run.
	 */
	private List<PaperType> correctPaperUrl;

    /**
     * Holds the caller's list reference as given; with the no-argument constructor it stays null
     * until set.
     */
    private List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList;

	/**
	 * Leaves every field at its Java default: references null, numbers 0.
	 */
	public HomeworkAnswerSheetAnswerPojoList() {
		
	}

	/**
	 * Fills every field except refrenceAnswer and correctPaperUrl, in parameter order.
	 */
	public HomeworkAnswerSheetAnswerPojoList(String studentId, String stuImg,
                                             String stuNum, String stuName, String submitTime, int state,
                                             int totalQuestionNum, int rightQuestionNum, int wrongQuestionNum,
                                             int accuracy, String paperUrl, List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList) {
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

	public List<HomeworkAnswerSheetAnswerPojo> getHomeworkAnswerSheetAnswerPojoList() {
		return homeworkAnswerSheetAnswerPojoList;
	}

	public void setHomeworkAnswerSheetAnswerPojoList(
			List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList) {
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
}
