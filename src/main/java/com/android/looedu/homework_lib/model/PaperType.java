package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A picture of the answered paper: type "0" is the first answer, "n" the n-th correction;
 * hasWrited tells whether the version with the teacher's marks is meant; content is the label shown.
 */
public class PaperType implements Serializable {
	private static final long serialVersionUID = -3196725921109904760L;

	/**
	 * Compare as text, e.g. "2" is the second correction.
	 */
	private String type;
	private String paperUrl;
	private boolean hasWrited;
	private String content;

	/**
	 * This form leaves hasWrited false and content null.
	 */
	public PaperType(String type, String paperUrl) {
		this.type = type;
		this.paperUrl = paperUrl;
	}

	public PaperType(String type, String paperUrl, boolean hasWrited, String content) {
		this.type = type;
		this.paperUrl = paperUrl;
		this.hasWrited = hasWrited;
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPaperUrl() {
		return paperUrl;
	}

	/**
	 * true picks the picture with the teacher's marks; the same type can occur with both values.
	 */
	public boolean isHasWrited() {
		return hasWrited;
	}

	public void setHasWrited(boolean hasWrited) {
		this.hasWrited = hasWrited;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
