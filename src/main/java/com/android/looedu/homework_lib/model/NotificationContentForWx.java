/*
 * Carries one notice exactly as the server's list returns it, exposed through getters. The only
 * value that can change after creation is the collection flag.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One notice as the server lists it. favoriteFlag 0 means not collected.
 */
public class NotificationContentForWx implements Serializable {
	private static final long serialVersionUID = -8302193421795284035L;

	private String notificationId;
	private String title;
	private String content;
	private String imgUrl;
	private String createUserId;
	private String createUserName;
	private String createUserImageUrl;
	/**
	 * The date is held twice: as a Date here and as the string fDateString below. Neither value is
	 * derived from the other in this class.
	 */
	private Date createDate;
	private String fDateString;
	private int readCount;
	private int favoriteFlag;
	private List<NAttachment> attachments;

	public String getNotificationId() {
		return notificationId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public String getCreateUserImageUrl() {
		return createUserImageUrl;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getfDateString() {
		return fDateString;
	}

	public int getReadCount() {
		return readCount;
	}

	public int getFavoriteFlag() {
		return favoriteFlag;
	}

	/**
	 * The class's only setter, so the collected state of a listed notice can be updated in place
	 * without reloading the notice.
	 */
	public void setFavoriteFlag(int favoriteFlag) {
		this.favoriteFlag = favoriteFlag;
	}

	public List<NAttachment> getAttachments() {
		return attachments;
	}
}
