/*
 * Serializable result for one item read aloud in oral homework: the text and its id, the item
 * type, recording length, score against a maximum, the student's answer text and an int right
 * flag. No method checks that score stays within maxScore or that oralType matches one of the
 * three type constants.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class OralHomeworkCorrectResult implements Serializable{

	/**
	 * Fixed stream version id for Java serialization; changing it breaks reading previously
	 * serialized results.
	 */
	private static final long serialVersionUID = 4837837930155794218L;
	
	/**
	 * Type codes are Strings, so compare them with oralType using equals; == would test reference
	 * identity and can fail for equal text.
	 */
	public static final String WORD_TYPE ="1";
	public static final String CENTENCE_TYPE ="2";
	public static final String BLOCK_TYPE ="3";
	
	private String content;//需朗读的内容
	private String oralContentId;//朗读内容对应的id
	private String oralType;//朗读题型：1：单词 2：句子 3：段落
	/**
	 * A long here, while OralAnswer keeps waveTime as a String.
	 */
	private long waveTime;//录音时长
	private float score;//学生得分
	private float maxScore;//满分
	private String stuAnswer;//学生回答内容
	/**
	 * An int rather than a boolean; this class defines no constants for its values.
	 */
	private int right;//是否正确

	public String getOralContentId() {
		return oralContentId;
	}

	public void setOralContentId(String oralContentId) {
		this.oralContentId = oralContentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getWaveTime() {
		return waveTime;
	}

	public void setWaveTime(long waveTime) {
		this.waveTime = waveTime;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public float getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(float maxScore) {
		this.maxScore = maxScore;
	}

	public String getStuAnswer() {
		return stuAnswer;
	}

	public void setStuAnswer(String stuAnswer) {
		this.stuAnswer = stuAnswer;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public String getOralType() {
		return oralType;
	}

	public void setOralType(String oralType) {
		this.oralType = oralType;
	}
}
