package com.android.looedu.homework_lib.model;

/**
 * An attachment of a notice or news item as the detail screen shows it.
 */
public class InformationAttachment {
	private String attachmentId;
	private String attachmentUrl;
	private String attachmentName;

	/**
	 * The id is only set; nothing here reads it back.
	 */
	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	/**
	 * Filled field by field from a server NAttachment.
	 */
	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	public String getAttachmentName() {
		return attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}
}
