package com.android.looedu.homework_lib.model;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The answer-sheet layout read from the homework's XML file by Simple XML (PullHelper.read, in
 * non-strict mode): the page count and the questions in sheet order. Both are optional, so a sheet
 * without them reads as 0 pages and a null question list.
 */
@Root(name = "answersheet", strict = false)
public class AnswerSheet {
	// 页数
	@Attribute(required = false)
	private int pages;
	// 题目
	@ElementList(name = "question", inline = true, required = false)
	private List<Question> question;

	public int getPages() {
		return pages;
	}

	/**
	 * This is null, not empty, when there are no question elements. inline means the question
	 * elements sit directly under answersheet, with no wrapper element.
	 */
	public List<Question> getQuestion() {
		return question;
	}

	@Override
	public String toString() {
		return "AnswerSheet{" +
				"pages=" + pages +
				", question=" + question +
				'}';
	}
}
