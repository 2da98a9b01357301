package com.android.looedu.homework_lib.model;

/**
 * A text-book version offered as a micro-video filter: id sent in requests, text shown.
 */
public class BookVersion {
	/**
	 * There are no setters or constructor, so the fields come only from the parsed reply.
	 */
	private String id;
	private String text;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}
