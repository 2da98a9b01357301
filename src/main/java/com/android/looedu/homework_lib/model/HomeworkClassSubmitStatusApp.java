/*
 * Sorts a class's students for one homework into three lists (corrected, submitted, unsubmitted),
 * alongside the homework name, finish time and two counts. Nothing here fills the lists or derives
 * allStuCount or maxCorrectCount from them; those are set separately.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkClassSubmitStatusApp implements Serializable {
	private String homeworkName;
	private Date finishTime;
	/**
	 * The three lists start empty, not null; each setter replaces its list with the given
	 * reference.
	 */
	List<HomeworkStuSubmitStatusApp> corrected = new ArrayList<>();
	List<HomeworkStuSubmitStatusApp> submitted = new ArrayList<>();
	List<HomeworkStuSubmitStatusApp> unSubmitted = new ArrayList<>();
	private int allStuCount;
	private int maxCorrectCount;
	
	public String getHomeworkName() {
		return homeworkName;
	}
	public void setHomeworkName(String homeworkName) {
		this.homeworkName = homeworkName;
	}
	public Date getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}
	public List<HomeworkStuSubmitStatusApp> getCorrected() {
		return corrected;
	}
	public void setCorrected(List<HomeworkStuSubmitStatusApp> corrected) {
		this.corrected = corrected;
	}
	public List<HomeworkStuSubmitStatusApp> getSubmitted() {
		return submitted;
	}
	public void setSubmitted(List<HomeworkStuSubmitStatusApp> submitted) {
		this.submitted = submitted;
	}
	public List<HomeworkStuSubmitStatusApp> getUnSubmitted() {
		return unSubmitted;
	}
	public void setUnSubmitted(List<HomeworkStuSubmitStatusApp> unSubmitted) {
		this.unSubmitted = unSubmitted;
	}
	public int getAllStuCount() {
		return allStuCount;
	}
	public void setAllStuCount(int allStuCount) {
		this.allStuCount = allStuCount;
	}
	public int getMaxCorrectCount() {
		return maxCorrectCount;
	}
	public void setMaxCorrectCount(int maxCorrectCount) {
		this.maxCorrectCount = maxCorrectCount;
	}
	
}
