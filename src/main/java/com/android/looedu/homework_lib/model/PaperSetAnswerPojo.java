/*
 * Bundles a list of WordQuestionPojo records with one ExamPaperInfo. The two are set together by
 * the two-argument constructor or separately by the setters. Both are held by reference and stay
 * null after the no-argument constructor.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class PaperSetAnswerPojo implements Serializable{
	
	/**
	 * The list passed in is stored as is, so later changes made through the caller's reference
	 * show up here.
	 */
	private List<WordQuestionPojo> wordQuestions;
	
	private ExamPaperInfo examPaperInfo;
	
	public PaperSetAnswerPojo() {
	}
	
	public PaperSetAnswerPojo(List<WordQuestionPojo> wordQuestions,
			ExamPaperInfo examPaperInfo) {
		this.wordQuestions = wordQuestions;
		this.examPaperInfo = examPaperInfo;
	}

	public List<WordQuestionPojo> getWordQuestions() {
		return wordQuestions;
	}

	public void setWordQuestions(List<WordQuestionPojo> wordQuestions) {
		this.wordQuestions = wordQuestions;
	}

	public ExamPaperInfo getExamPaperInfo() {
		return examPaperInfo;
	}

	public void setExamPaperInfo(ExamPaperInfo examPaperInfo) {
		this.examPaperInfo = examPaperInfo;
	}

}
