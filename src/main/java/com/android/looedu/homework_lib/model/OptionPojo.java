package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * One option of an objective question; answer tells whether it is a right one.
 */
public class OptionPojo implements Serializable {
	private static final long serialVersionUID = 4590918294016240934L;

	private String content;
	/**
	 * Defaults to false when missing, so an option without it counts as not a right one.
	 */
	private boolean answer;

	public String getContent() {
		return content;
	}

	public boolean isAnswer() {
		return answer;
	}
}
