/*
 * Serializable answer-sheet question that carries server-side fields plus a per-question map of
 * the user's local answers. Accessors use camelCase names over snake_case fields, and the
 * constructor fills every field except that map.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CcardSetAnswerQuestion implements Serializable {
	/*
	 answersheet_question_id APP考试答题卡试题ID
	 question_title APP考试答题卡问题描述（大题描述）
	 question_type APP考试答题卡问题类别
	 question_num APP考试答题卡问题小题数量
	 option_type APP考试答题卡选项类别
	 option_num APP考试答题卡选项数量
	 answers APP考试答题卡答案信息
	 */
	private String answersheet_question_id;
	private String question_title;
	private String question_type;
	/**
	 * Primitive ints default to 0 under the no-argument constructor, so 0 cannot be told apart
	 * from unset.
	 */
	private int question_num;
	private String option_type;
	private int option_num;
	private List<CardAnswerPojo> answers;

    //	（长度跟拥有的子题相同，选择题的时候存的值是0-n， 填空题为相对应的text，子题对应的id 是json数组排序顺序）
	private Map<Integer, String> localAnswer = new HashMap<Integer, String>();

	
	public CcardSetAnswerQuestion() {
		super();
	}
	public CcardSetAnswerQuestion(String question_id, String questionTitle,
			String question_type, int questionNum, String option_type, int optionNum,
			List<CardAnswerPojo> answers) {
		super();
		this.answersheet_question_id = question_id;
		this.question_title = questionTitle;
		this.question_type = question_type;
		this.question_num = questionNum;
		this.option_type = option_type;
		this.option_num = optionNum;
		this.answers = answers;
	}

	public String getAnswersheetQuestionId() {
		return answersheet_question_id;
	}
	public void setAnswersheetQuestionId(String questionId) {
		this.answersheet_question_id = questionId;
	}
	public String getQuestionTitle() {
		return question_title;
	}
	public void setQuestionTitle(String questionTitle) {
		this.question_title = questionTitle;
	}
	public String getQuestionType() {
		return question_type;
	}
	public void setQuestionType(String questionType) {
		this.question_type = questionType;
	}
	public int getQuestionNum() {
		return question_num;
	}
	public void setQuestionNum(int questionNum) {
		this.question_num = questionNum;
	}
	public String getOptionType() {
		return option_type;
	}
	public void setOptionType(String optionType) {
		this.option_type = optionType;
	}
	public int getOptionNum() {
		return option_num;
	}
	public void setOptionNum(int optionNum) {
		this.option_num = optionNum;
	}
	public List<CardAnswerPojo> getAnswers() {
		return answers;
	}
	public void setAnswers(List<CardAnswerPojo> answers) {
		this.answers = answers;
	}
	public Map<Integer, String> getLocalAnswer() {
		return localAnswer;
	}
	/**
	 * Replaces the map with the given reference; passing null makes later getLocalAnswer calls
	 * return null.
	 */
	public void setLocalAnswer(Map<Integer, String> localAnswer) {
		this.localAnswer = localAnswer;
	}
}
