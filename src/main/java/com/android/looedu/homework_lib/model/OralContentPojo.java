package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * One item of a spoken-English homework. contentType "1" is a word, "2" a sentence, "3" a
 * passage. voiceName is the file name of the local recording, set by the app.
 */
public class OralContentPojo implements Serializable {
	private static final long serialVersionUID = 1876632572181650306L;

	private String id;
	private String content;
	/**
	 * This is a string, so compare with "1", "2" or "3", not with ints.
	 */
	private String contentType;
	private String phoneticSymbol;
	private String translation;
	/**
	 * The only field with a setter: the app sets it, since the server does not send it.
	 */
	private String voiceName;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getContentType() {
		return contentType;
	}

	public String getPhoneticSymbol() {
		return phoneticSymbol;
	}

	public String getTranslation() {
		return translation;
	}

	public String getVoiceName() {
		return voiceName;
	}

	public void setVoiceName(String voiceName) {
		this.voiceName = voiceName;
	}
}
