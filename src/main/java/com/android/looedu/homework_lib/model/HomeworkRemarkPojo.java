package com.android.looedu.homework_lib.model;

/**
 * A teacher's remark: its id is referenced by answers, content is the text shown.
 */
public class HomeworkRemarkPojo {
	private String id;
	private String content;

	/**
	 * Answers refer to a remark by this id.
	 */
	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}
}
