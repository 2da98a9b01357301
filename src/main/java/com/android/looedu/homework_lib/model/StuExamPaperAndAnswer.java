package com.android.looedu.homework_lib.model;

import java.util.List;

/**
 * The questions of an electronic exam paper together with the student's answers.
 */
public class StuExamPaperAndAnswer {
	private List<StuExamPaperQuestionAndAnswer> questions;

	/**
	 * Null, not an empty list, when the JSON had no questions field.
	 */
	public List<StuExamPaperQuestionAndAnswer> getQuestions() {
		return questions;
	}
}
