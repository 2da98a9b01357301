package com.android.looedu.homework_lib.model;

/**
 * A plain server result: title is "SUCCESS" on success, result is the message to show, resultData
 * a string payload (e.g. the token of a sent verification code).
 */
public class NetResult {
	private String title;
	private String result;
	private String resultData;

	/**
	 * Check for "SUCCESS" before using resultData; result is the text to show.
	 */
	public String getTitle() {
		return title;
	}

	public String getResult() {
		return result;
	}

	public String getResultData() {
		return resultData;
	}
}
