/*
 * Pairs one character value with its integer score.
 */
package com.android.looedu.homework.app.stu_homework.model.spoken;

import com.google.gson.annotations.SerializedName;

public class WordSpokenPhone {

	@SerializedName(value = "char")
	private String charValue;
	private int score;

	public String getCharValue() {
		return charValue;
	}

	public void setCharValue(String charValue) {
		this.charValue = charValue;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
