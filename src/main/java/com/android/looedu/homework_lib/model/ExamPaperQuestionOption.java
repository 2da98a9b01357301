package com.android.looedu.homework_lib.model;

/**
 * One option of an electronic exam-paper question; options without an id are not shown.
 */
public class ExamPaperQuestionOption {
	/**
	 * The id is what tells shown options from hidden ones.
	 */
	private String optionId;
	private String optionContent;

	public String getOptionId() {
		return optionId;
	}

	public String getOptionContent() {
		return optionContent;
	}
}
