package com.android.looedu.homework.app.stu_homework.model.spoken;

import java.util.List;

/**
 * One detail entry of a word score, holding its phones.
 */
public class WordSpokenInnerResultDetail {

	/**
	 * Null when missing from the JSON; check it before iterating.
	 */
	private List<WordSpokenPhone> phone;

	public List<WordSpokenPhone> getPhone() {
		return phone;
	}

}
