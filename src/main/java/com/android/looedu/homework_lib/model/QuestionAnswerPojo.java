/*
 * Holds one student answer to a question together with its grading result: the answer text, the
 * int right value, answer type, score received, marking content and error reason. It has no logic.
 * StuExamPaperQuestionAndAnswer keeps a list of these, and its fillFirstAnswer copies the first
 * entry's fields onto itself as the default display.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class QuestionAnswerPojo implements Serializable{

	private static final long serialVersionUID = 6106325096195639380L;
	
    private String answer;
    private int right;
    private int answerType;
    private float scoreGot;//该小题得分
    private String checkContent;//批改内容
    private String rightDetail;//错误原因
    
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public int getRight() {
		return right;
	}
	public void setRight(int right) {
		this.right = right;
	}
	public int getAnswerType() {
		return answerType;
	}
	public void setAnswerType(int answerType) {
		this.answerType = answerType;
	}	
	public float getScoreGot() {
		return scoreGot;
	}
	public void setScoreGot(float scoreGot) {
		this.scoreGot = scoreGot;
	}
	public String getCheckContent() {
		return checkContent;
	}
	public void setCheckContent(String checkContent) {
		this.checkContent = checkContent;
	}
	public String getRightDetail() {
		return rightDetail;
	}
	public void setRightDetail(String rightDetail) {
		this.rightDetail = rightDetail;
	}

}
