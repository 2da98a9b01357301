package com.android.looedu.homework_lib.model;

/**
 * A server result carrying an object: title is "SUCCESS" on success, result is the message to
 * show, resultData the payload.
 */
public class EditObjectResult<T> {
	private String title;
	private String result;
	private T resultData;

	/**
	 * Compare title with "SUCCESS" before using resultData. result is the text to show.
	 */
	public String getTitle() {
		return title;
	}

	public String getResult() {
		return result;
	}

	public T getResultData() {
		return resultData;
	}
}
