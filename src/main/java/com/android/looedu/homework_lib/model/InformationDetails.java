/*
 * Holds one notice or news item ready for the detail screen: the services copy server values in
 * through the setters and the screen reads them back through the getters. It is a plain mutable
 * holder with no checks, so null, empty or zero values pass through exactly as given.
 */
package com.android.looedu.homework_lib.model;

import java.util.Date;
import java.util.List;

/**
 * The detail of a notice (type 1) or an education news item (type 2), filled from the server
 * objects by NotificationService and EduInfoService. titleRightImgId is a drawable id shown
 * right of the title; 0 means none.
 */
public class InformationDetails {
	private int type;
	private String id;
	private String title;
	private String createUserId;
	private String createUserName;
	private String createUserImageUrl;
	/**
	 * Stores the caller's Date object itself, not a copy, so a later change to that Date also
	 * shows up here.
	 */
	private Date createDate;
	private String content;
	private String imgUrl;
	private int readCount;
	// 0 未收藏
	private int favoriteFlag;
	private String fDateString;
	/**
	 * The list reference is stored and returned as is, with no copy. An empty or null list goes
	 * through unchanged, so readers have to handle both.
	 */
	private List<InformationAttachment> attachments;
	private List<BaseGroupPojo> groups;
	/**
	 * An int field starts at 0 by Java default, and this class has no setter for it, so a newly
	 * built object reads 0 here.
	 */
	private int titleRightImgId;

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateUserImageUrl() {
		return createUserImageUrl;
	}

	public void setCreateUserImageUrl(String createUserImageUrl) {
		this.createUserImageUrl = createUserImageUrl;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public int getFavoriteFlag() {
		return favoriteFlag;
	}

	public void setFavoriteFlag(int favoriteFlag) {
		this.favoriteFlag = favoriteFlag;
	}

	public void setfDateString(String fDateString) {
		this.fDateString = fDateString;
	}

	public List<InformationAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<InformationAttachment> attachments) {
		this.attachments = attachments;
	}

	public List<BaseGroupPojo> getGroups() {
		return groups;
	}

	public void setGroups(List<BaseGroupPojo> groups) {
		this.groups = groups;
	}

	public int getTitleRightImgId() {
		return titleRightImgId;
	}
}
