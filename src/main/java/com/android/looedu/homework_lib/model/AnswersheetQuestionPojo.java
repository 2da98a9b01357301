/*
 * Holds one answer-sheet question as plain fields, plus string constants grouped by prefix for
 * question types, option styles, true/false styles and chapter alignment. Values arrive either
 * through the twelve-argument constructor or through the no-argument constructor followed by
 * setters. created_at and subQuestionIdList are left to setters, and the list can also be edited
 * through its getter. Nothing in the class validates or cross-checks fields, so any string is
 * accepted for the type and option fields.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswersheetQuestionPojo implements Serializable {
	/**
	 * Fixed stream version id; altering it makes previously serialized instances fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = -6273751822381813185L;
	protected String answersheet_question_id;
	protected String answersheet_id;
	protected String question_title;
	protected String child_question_title;
	protected String question_type;
	/**
	 * Numeric fields use Integer, so they stay null until set; unboxing a null one into an int
	 * throws NullPointerException.
	 */
	protected Integer question_num;
	protected Integer question_sort;
	protected String option_type;
	protected Integer option_num;
	protected String answer_width;
	protected String answer_height;
	/**
	 * Boolean rather than boolean, so null is possible and is distinct from false.
	 */
	protected Boolean child_question_flag;
	protected String created_at;

	/**
	 * Constant values that this class never reads or compares, so question_type can hold strings
	 * outside this set.
	 */
	public static final String QUESTION_TYPE_CHOICE = "xuanze";
	public static final String QUESTION_TYPE_MULCHOICE = "duoxuan";
	public static final String QUESTION_TYPE_DETERMINE = "panduan";
	public static final String QUESTION_TYPE_FILL = "tiankong";
	public static final String QUESTION_TYPE_ANSWER = "jianda";
    public static final String QUESTION_TYPE_CHAPTER= "zhangjie";
    public static final String QUESTION_TYPE_WRITE_CN = "zuowen_cn";
    public static final String QUESTION_TYPE_WRITE_EN = "zuowen_en";


	/**
	 * Values named for option styles; as with the types above, nothing ties option_type to them.
	 */
	public static final String CHOICE_TYPE_ALPHABET = "en_zimu";
	public static final String CHOICE_TYPE_NUMBER = "shuzi";

	public static final String DETERMINE_TYPE_TF = "t_f";
	public static final String DETERMINE_TYPE_DC = "dui_cuo";
	public static final String DETERMINE_TYPE_GC = "gou_cha";
	
	/**
	 * Alignment values; no field of this class is tied to them.
	 */
	public static final String CHAPTER_ALIGN_LEFT = "left";
    public static final String CHAPTER_ALIGN_MIDDLE = "middle";
    public static final String CHAPTER_ALIGN_RIGHT= "right";


	/**
	 * Starts as an empty list, so the getter returns non-null until setSubQuestionIdList is given
	 * null. The getter hands back this same list, so a caller adding to it changes this object.
	 */
	protected List<String> subQuestionIdList = new ArrayList<String>();

	public AnswersheetQuestionPojo() {
	}

	/**
	 * Parameter order differs from field order: the child flag comes third, before both titles, so
	 * positional calls must follow this signature. created_at stays null and the sub-question list
	 * stays empty.
	 */
	public AnswersheetQuestionPojo(String answersheet_question_id,
			String answersheet_id, Boolean child_quesiton_flag,String question_title,String child_question_title, String question_type,
			Integer question_num, Integer question_sort, String option_type,
			Integer option_num, String answer_width, String answer_height) {
		super();
		this.answersheet_question_id = answersheet_question_id;
		this.answersheet_id = answersheet_id;
		this.child_question_flag = child_quesiton_flag;
		this.question_title = question_title;
		this.child_question_title = child_question_title;
		this.question_type = question_type;
		this.question_num = question_num;
		this.question_sort = question_sort;
		this.option_type = option_type;
		this.option_num = option_num;
		this.answer_width = answer_width;
		this.answer_height = answer_height;

	}

	@Override
	public String toString() {
		return "AnswersheetPojo [answersheet_question_id="
				+ answersheet_question_id + "answersheet_id=" + answersheet_id
				+ ", question_type=" + question_type + ", question_num="
				+ question_num + ", question_sort=" + question_sort
				+ ", option_type=" + option_type + ", option_num=" + option_num
				+ ", question_title=" + question_title
                + ", child_question_title=" + child_question_title
                + ", child_question_flag=" + child_question_flag
				+ ", answer_width=" + answer_width + ", answer_height="
				+ answer_height + "]";
	}

	public String getAnswersheet_question_id() {
		return answersheet_question_id;
	}

	public void setAnswersheet_question_id(String answersheet_question_id) {
		this.answersheet_question_id = answersheet_question_id;
	}

	public String getAnswersheet_id() {
		return answersheet_id;
	}

	public void setAnswersheet_id(String answersheet_id) {
		this.answersheet_id = answersheet_id;
	}

	public String getQuestion_title() {
		return question_title;
	}

	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}

	public String getQuestion_type() {
		return question_type;
	}

	public void setQuestion_type(String question_type) {
		this.question_type = question_type;
	}

	public Integer getQuestion_num() {
		return question_num;
	}

	public void setQuestion_num(Integer question_num) {
		this.question_num = question_num;
	}

	public String getOption_type() {
		return option_type;
	}

	public void setOption_type(String option_type) {
		this.option_type = option_type;
	}

	public Integer getOption_num() {
		return option_num;
	}

	public void setOption_num(Integer option_num) {
		this.option_num = option_num;
	}

	public String getAnswer_width() {
		return answer_width;
	}

	public void setAnswer_width(String answer_width) {
		this.answer_width = answer_width;
	}

	public String getAnswer_height() {
		return answer_height;
	}

	public void setAnswer_height(String answer_height) {
		this.answer_height = answer_height;
	}

	public Integer getQuestion_sort() {
		return question_sort;
	}

	public void setQuestion_sort(Integer question_sort) {
		this.question_sort = question_sort;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public Boolean getChild_question_flag() {
		return child_question_flag;
	}

	public void setChild_question_flag(Boolean child_question_flag) {
		this.child_question_flag = child_question_flag;
	}

	public String getChild_question_title() {
		return child_question_title;
	}

	public void setChild_question_title(String child_question_title) {
		this.child_question_title = child_question_title;
	}

	public List<String> getSubQuestionIdList() {
		return subQuestionIdList;
	}

	/**
	 * Stores the passed reference as-is, so later changes to the caller's list show up here.
	 */
	public void setSubQuestionIdList(List<String> subQuestionIdList) {
		this.subQuestionIdList = subQuestionIdList;
	}



}
