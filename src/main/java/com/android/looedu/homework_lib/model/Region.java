/*
 * Holds one answer area as a mutable record. A parser fills the layout fields through the setters,
 * and later steps write the recognised text or image name into the same object. The int fields
 * page, order and locationOrder are stored as given, with no range check.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * One answer area of an answer-sheet page, built from the sheet XML (PullHelper) and filled with
 * the recognised content or the cropped image name.
 */
public class Region implements Serializable {
	/**
	 * Because the class is Serializable, every non-transient field type, including LocationRect
	 * and Location, must also be serializable for Java serialization of a Region to succeed.
	 */
	private static final long serialVersionUID = 3017375220482498139L;

	private String parentQuestionId;
	private String questionId;
	private int page;
	private String questionType;
	/**
	 * This int type is kept separate from the String questionType. Both are stored as given, and
	 * nothing here keeps them consistent with each other.
	 */
	private int type;
	private LocationRect locationRect;
	private int order;
	private int locationOrder;
	private String title;
	private String subTitle;
	private int optionNum;
	private String content;
	/**
	 * The answer area uses the float Location type, while locationRect uses a separate type. The
	 * two are set independently and neither is derived from the other.
	 */
	private Location answerRect;
	private String imageUrl;

	public String getParentQuestionId() {
		return parentQuestionId;
	}

	public void setParentQuestionId(String parentQuestionId) {
		this.parentQuestionId = parentQuestionId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setLocationRect(LocationRect locationRect) {
		this.locationRect = locationRect;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getLocationOrder() {
		return locationOrder;
	}

	public void setLocationOrder(int locationOrder) {
		this.locationOrder = locationOrder;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public int getOptionNum() {
		return optionNum;
	}

	public void setOptionNum(int optionNum) {
		this.optionNum = optionNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Location getAnswerRect() {
		return answerRect;
	}

	public void setAnswerRect(Location answerRect) {
		this.answerRect = answerRect;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
