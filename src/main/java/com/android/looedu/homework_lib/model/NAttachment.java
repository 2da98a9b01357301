package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * An attachment of a notice as the server sends it.
 */
public class NAttachment implements Serializable {
	/**
	 * Keep this value, so stored instances stay readable.
	 */
	private static final long serialVersionUID = 1739443552384596695L;

	/**
	 * Copied into an InformationAttachment for the detail screen.
	 */
	private String attachmentId;
	private String attachmentUrl;
	private String attachmentName;

	public String getAttachmentId() {
		return attachmentId;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public String getAttachmentName() {
		return attachmentName;
	}
}
