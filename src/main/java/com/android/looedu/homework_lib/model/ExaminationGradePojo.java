package com.android.looedu.homework_lib.model;

/**
 * One exam result of the student in a subject, with the class's full, highest and average
 * score. type picks the tag icon.
 */
public class ExaminationGradePojo {
	// 成绩类型
	private int type;
	private String examinationName;
	private String date;
	/**
	 * Scores are floats so half marks keep their fraction, e.g. 87.5 of a fullScore of 100.
	 */
	private float stuScore;
	// 评价
	private String ranking;
	private float fullScore;
	private float maxScore;
	private float avgScore;

	public int getType() {
		return type;
	}

	public String getExaminationName() {
		return examinationName;
	}

	public String getDate() {
		return date;
	}

	public float getStuScore() {
		return stuScore;
	}

	/**
	 * This is text shown as it is, not a number.
	 */
	public String getRanking() {
		return ranking;
	}

	public float getFullScore() {
		return fullScore;
	}

	public float getMaxScore() {
		return maxScore;
	}

	public float getAvgScore() {
		return avgScore;
	}
}
