/*
 * Combines one exam question with a student's answer for display and scoring: question id,
 * content, type and options sit alongside the chosen answer, right value, score got and marking
 * content. Student answers arrive as a list of QuestionAnswerPojo. fillFirstAnswer copies the
 * first one into the single-answer fields, so it belongs after setStuAnswers and before those
 * fields are read. getTotalScore takes full marks from scoreComp when that is set, picking one
 * "|"-separated part by order, and otherwise falls back to totalScore. Fields are protected, so
 * subclasses and same-package classes can use them directly.
 */
package com.android.looedu.homework_lib.model;

import java.util.List;

public class StuExamPaperQuestionAndAnswer {

	protected int tag;
	protected String remarkId;
	protected int order;//小题序号，用于从scoreComp中取该小题的分数
	protected int index;
	protected String questionId;
	protected String questionContent;
	protected String type;
	protected String answer;
	protected int right;
	protected int answerType;
	protected String scoreComp;//满分多少分,如果小题打分由“|”分隔，则为多个小题
	protected String rightDetail;
	protected String parentId;

	// 满分
	protected float totalScore;
	// 正确率
	protected float correctRate;
	// 得分
	protected float scoreGot;
	// 选择题-选项类型
	protected String optionType;
	// 批改内容
	protected String checkContent;
	protected String drawZone;

	private List<ExamPaperQuestionOption> options;

	//学生答案列表
	protected List<QuestionAnswerPojo> stuAnswers;

	public String getQuestionId() {
		return questionId;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	public String getQuestionContent() {
		return questionContent;
	}
	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public List<ExamPaperQuestionOption> getOptions() {
		return options;
	}
	public void setOptions(List<ExamPaperQuestionOption> options) {
		this.options = options;
	}
	public String getDrawZone() {
		return drawZone;
	}
	public void setDrawZone(String drawZone) {
		this.drawZone = drawZone;
	}
	public int getRight() {
		return right;
	}
	public void setRight(int right) {
		this.right = right;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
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
	/**
	 * scoreComp takes priority over the totalScore field. Each part must be a number, or
	 * NumberFormatException is thrown. With "|" present, order starts at 1 and must not go past
	 * the part count, otherwise ArrayIndexOutOfBoundsException is thrown. Example: "4.5" returns
	 * 4.5.
	 */
	public float getTotalScore() {
		float score;
		if (null != scoreComp) {
			// Without "|", the whole string is one number and order is ignored, so "3" yields 3.0
			// for any order.
			if (scoreComp.contains("|")) {
				String[] rankInfo = scoreComp.split("\\|");
				// order is one-based: with "2|3|5" and order 2, index 1 is read and 3.0 is
				// returned. split drops trailing empty parts, so "2|3|" has only two parts and
				// order 3 is out of range.
				score = Float.parseFloat(rankInfo[order - 1]);
			} else {
				score = Float.parseFloat(scoreComp);
			}
		} else {
			// Reached only when scoreComp is null, so setTotalScore has no effect on the result
			// once scoreComp is set.
			score = totalScore;
		}
		return score;
	}
	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public void setCorrectRate(float correctRate) {
		this.correctRate = correctRate;
	}
	public float getCorrectRate() {
		return correctRate;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public String getOptionType() {
		return optionType;
	}
	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}
	public String getCheckContent() {
		return checkContent;
	}
	public void setCheckContent(String checkContent) {
		this.checkContent = checkContent;
	}
	public String getScoreComp() {
		return scoreComp;
	}
	public void setScoreComp(String scoreComp) {
		this.scoreComp = scoreComp;
	}
	public String getRemarkId() {
		return remarkId;
	}
	public void setRemarkId(String remarkId) {
		this.remarkId = remarkId;
	}
	public int getTag() {
		return tag;
	}
	public void setTag(int tag) {
		this.tag = tag;
	}

	public List<QuestionAnswerPojo> getStuAnswers() {
		return stuAnswers;
	}
	public void setStuAnswers(List<QuestionAnswerPojo> stuAnswers) {
		this.stuAnswers = stuAnswers;
	}
	public String getRightDetail() {
		return rightDetail;
	}
	public void setRightDetail(String rightDetail) {
		this.rightDetail = rightDetail;
	}
	//初始化获取第一个答案，作为默认显示
	public void fillFirstAnswer() {
		// A null or empty list leaves every answer field unchanged, including values kept from an
		// earlier call; entries after the first are never read.
		if (null != stuAnswers && stuAnswers.size() > 0) {
			QuestionAnswerPojo firstAnswer = stuAnswers.get(0);
			this.right = firstAnswer.getRight();
			this.answer = firstAnswer.getAnswer();
			this.answerType = firstAnswer.getAnswerType();
			this.scoreGot = firstAnswer.getScoreGot();
			this.checkContent = firstAnswer.getCheckContent();
			this.rightDetail = firstAnswer.getRightDetail();
		}
	}
}
