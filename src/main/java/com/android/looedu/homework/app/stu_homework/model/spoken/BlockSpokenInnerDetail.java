package com.android.looedu.homework.app.stu_homework.model.spoken;

/**
 * One text unit of a passage score.
 */
public class BlockSpokenInnerDetail {

	private String text;
	/**
	 * Stays 0 when missing from the JSON.
	 */
	private int score;

	public String getText() {
		return text;
	}

	public int getScore() {
		return score;
	}

}
