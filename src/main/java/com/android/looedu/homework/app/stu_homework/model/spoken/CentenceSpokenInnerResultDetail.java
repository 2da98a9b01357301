/*
 * Exposes a text value and an integer score through getters.
 */
package com.android.looedu.homework.app.stu_homework.model.spoken;

import com.google.gson.annotations.SerializedName;

/**
 * One word entry of a sentence score.
 */
public class CentenceSpokenInnerResultDetail {

	/**
	 * char is a Java keyword, so the JSON key char is mapped onto charValue.
	 */
	@SerializedName(value = "char")
	private String charValue;
	private int score;

	public String getCharValue() {
		return charValue;
	}

	public int getScore() {
		return score;
	}

}
