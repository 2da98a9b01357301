package com.android.looedu.homework_lib.model;

/**
 * A question the student has to correct: question id, sub-question order and the correction
 * round (type).
 */
public class QuestionIndexPojo {
	private String questionId;
	private int order;
	private int type;

	public String getQuestionId() {
		return questionId;
	}

	/**
	 * Picks the sub-question inside questionId; type is the correction round.
	 */
	public int getOrder() {
		return order;
	}

	public int getType() {
		return type;
	}
}
