package com.android.looedu.homework_lib.model;

/**
 * A student's recording of a spoken item: name and recording url.
 */
public class SpokenMaxScorePojo {
	/**
	 * Both fields are plain strings with setters; nothing here checks or normalizes them.
	 */
	private String userName;
	private String answerUrl;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAnswerUrl() {
		return answerUrl;
	}

	public void setAnswerUrl(String answerUrl) {
		this.answerUrl = answerUrl;
	}
}
