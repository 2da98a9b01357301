/*
 * Groups the questions of one question kind into a chapter of a student's exam paper and builds
 * the chapter heading from the chapter's position and kind. Questions accumulate through
 * addQuestion in a list that starts empty. setChapterNameWithIndex must run after setKind so that
 * the kind code can be turned into a label.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StuExamPaperChapter implements Serializable {

	private static final long serialVersionUID = 1532355102939561762L;
	
	private String chapterName;//章节名称
	private String kind;
	
	private List<StuExamPaperQuestion> questions = new ArrayList<StuExamPaperQuestion>();

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public List<StuExamPaperQuestion> getQuestions() {
		return questions;
	}

	public void setQuestions(List<StuExamPaperQuestion> questions) {
		this.questions = questions;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}
	
	public void addQuestion(StuExamPaperQuestion stuExamPaperQuestion) {
		questions.add(stuExamPaperQuestion);
	}

	/**
	 * mChapterIndex is zero-based and must be 0 to 9, or the array lookup throws. kind must be
	 * non-null, or getKindNameWithKind throws NullPointerException. Example: index 0 with kind
	 * "04" gives the first numeral, a dot, then the fill-in-blank label.
	 */
	public void setChapterNameWithIndex(int mChapterIndex) {
		String[] cnNum = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
		String chapterName = String.format("%s.%s", cnNum[mChapterIndex], getKindNameWithKind(getKind()));
		setChapterName(chapterName);
	}
	
	/**
	 * 获取某一题型的名字
	 * 按题型分章节
	 */
	private String getKindNameWithKind(String kind) {
		// Codes must match exactly, so values such as "1" or "08" fall through to this default
		// label.
		String kindName = "未知题";
		if (kind.equals("01")) {//单选
			kindName = "单选题";
		} else if (kind.equals("02")) {//判断
			kindName = "判断题";
		} else if (kind.equals("03")) {//多选
			kindName = "多选题";
		} else if (kind.equals("04")) {//填空
			kindName = "填空题";
		} else if (kind.equals("05")) {//简答题
			kindName = "简答题";
		} else if (kind.equals("06")){//作文题
			kindName = "作文题";	
		} else if (kind.equals("07")) {
			kindName = "作文题";				
		}
		return kindName;
	}
}
