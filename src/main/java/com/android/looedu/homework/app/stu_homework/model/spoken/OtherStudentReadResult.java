package com.android.looedu.homework.app.stu_homework.model.spoken;

/**
 * How the other students did on an oral question before this student reads it.
 */
public class OtherStudentReadResult {

	/**
	 * All three stay 0 when missing from the JSON, so check submitNum before showing averages.
	 */
	private int submitNum;// 完成练习的人数
	private int avgScore;// 平均分
	private int maxScore;// 最高分

	public int getSubmitNum() {
		return submitNum;
	}

	public int getAvgScore() {
		return avgScore;
	}

	public int getMaxScore() {
		return maxScore;
	}

}
