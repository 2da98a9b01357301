package com.android.looedu.homework_lib.model;

/**
 * A GeTui push payload: type 1 is a notification, contentId the id of the pushed item.
 */
public class GeTuiPojo {
	private int type;
	private String contentId;

	/**
	 * Built by the app from the push payload. It has no setters, so it does not change afterwards.
	 */
	public GeTuiPojo(int type, String contentId) {
		this.type = type;
		this.contentId = contentId;
	}

	public int getType() {
		return type;
	}

	public String getContentId() {
		return contentId;
	}
}
