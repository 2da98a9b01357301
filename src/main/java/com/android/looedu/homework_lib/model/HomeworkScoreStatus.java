/*
 * Carries one homework's scoring summary for a student in a class: identifiers, the student's and
 * class's scores, submit state and a list of per-student score entries. Apart from plain
 * accessors, getStage places myStage into one of five bands whose widths come from correctCount.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//历史作业赋分状态对象
public class HomeworkScoreStatus implements Serializable{
	private static final long serialVersionUID = 1527975377744576431L;
	
	private String homeworkClassId;
	private String homeworkId;
	private String homeworkName;
	private int correctCount;
	private int myStage;
	private int uploadStuNum;
	private float totalScore;
	private float myScore;
	private float maxScore;
	private int mySubmitStatus;
	private long createTime;
	/**
	 * Set independently of createTime; nothing here converts one into the other.
	 */
	private String createTimeStr;
	private int totalStuNum;
	/**
	 * Package-private and starts as an empty ArrayList, so the getter is non-null unless null is
	 * set; the getter returns the live list.
	 */
	List<StuHomeworkScorePojo> stuHomeworkScorePojoList = new ArrayList<>();
	public String getHomeworkId() {
		return homeworkId;
	}
	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}
	public String getHomeworkName() {
		return homeworkName;
	}
	public void setHomeworkName(String homeworkName) {
		this.homeworkName = homeworkName;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public List<StuHomeworkScorePojo> getStuHomeworkScorePojoList() {
		return stuHomeworkScorePojoList;
	}
	public void setStuHomeworkScorePojoList(List<StuHomeworkScorePojo> stuHomeworkScorePojoList) {
		this.stuHomeworkScorePojoList = stuHomeworkScorePojoList;
	}
	public float getMyScore() {
		return myScore;
	}
	public void setMyScore(float myScore) {
		this.myScore = myScore;
	}
	public float getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	public String getHomeworkClassId() {
		return homeworkClassId;
	}
	public void setHomeworkClassId(String homeworkClassId) {
		this.homeworkClassId = homeworkClassId;
	}
	public int getTotalStuNum() {
		return totalStuNum;
	}
	public void setTotalStuNum(int totalStuNum) {
		this.totalStuNum = totalStuNum;
	}
	public int getMyStage() {
		return myStage;
	}
	public void setMyStage(int myStage) {
		this.myStage = myStage;
	}
	public int getUploadStuNum() {
		return uploadStuNum;
	}
	public void setUploadStuNum(int uploadStuNum) {
		this.uploadStuNum = uploadStuNum;
	}
	public float getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(float maxScore) {
		this.maxScore = maxScore;
	}
	//分五段
	public int getStage() {
		float aver = (float)((correctCount*1.0)/5.0);
		int myR = 5;
		// Only this first test requires myStage > 0; a myStage of 0 or below fails it but meets
		// the next test whenever correctCount is non-negative, so it returns 2.
		if (myStage>0 && myStage<=Math.ceil(1*aver)) {
			myR=1;
		} else if (myStage<=Math.ceil(2*aver)) {
			myR=2;
		} else if (myStage<=Math.ceil(3*aver)) {
			myR=3;
		} else if (myStage<=Math.ceil(4*aver)) {
			myR=4;
		}else if (myStage<=Math.ceil(5*aver)) {
			myR=5;
		}
		return myR;
	}
	public int getCorrectCount() {
		return correctCount;
	}
	public void setCorrectCount(int correctCount) {
		this.correctCount = correctCount;
	}
	public int getMySubmitStatus() {
		return mySubmitStatus;
	}
	public void setMySubmitStatus(int mySubmitStatus) {
		this.mySubmitStatus = mySubmitStatus;
	}
}
