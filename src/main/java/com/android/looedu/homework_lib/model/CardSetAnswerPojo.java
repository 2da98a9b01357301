/*
 * Serializable answer-sheet container that pairs a sheet name with its list of question entries,
 * filled by the constructor or by setters.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class CardSetAnswerPojo implements Serializable {
	/**
	 * answersheetName app 考试答题卡名称
	 answersheetQuestions app 考试答题卡问题集
	 */

	private String answersheetName;
	/**
	 * Held by reference; the getter returns this same list, not a copy.
	 */
	private List<CcardSetAnswerQuestion> answersheetQuestions;
	
	public CardSetAnswerPojo() {
		super();
	}
	/**
	 * The testCardName argument is stored as answersheetName; the no-argument constructor leaves
	 * both fields null.
	 */
	public CardSetAnswerPojo(String testCardName,
			List<CcardSetAnswerQuestion> answersheetQuestions) {
		super();
		this.answersheetName = testCardName;
		this.answersheetQuestions = answersheetQuestions;
	}
	public String getAnswersheetName() {
		return answersheetName;
	}
	public void setAnswersheetName(String answersheetName) {
		this.answersheetName = answersheetName;
	}
	public List<CcardSetAnswerQuestion> getAnswersheetQuestions() {
		return answersheetQuestions;
	}
	public void setAnswersheetQuestions(
			List<CcardSetAnswerQuestion> answersheetQuestions) {
		this.answersheetQuestions = answersheetQuestions;
	}

}
