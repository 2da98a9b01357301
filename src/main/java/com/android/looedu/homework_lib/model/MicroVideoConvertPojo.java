/*
 * Holds two strings, showStr and requestStr, set together by the two-argument constructor or one
 * at a time by the setters. The no-argument constructor leaves both null.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class MicroVideoConvertPojo implements Serializable {
	/**
	 * Fixed stream version id for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 9045930890175369267L;

	private String showStr;

	private String requestStr;

	public MicroVideoConvertPojo(String showStr, String requestStr) {
		this.showStr = showStr;
		this.requestStr = requestStr;
	}

	public MicroVideoConvertPojo() {
	}

	public String getShowStr() {
		return showStr;
	}

	public void setShowStr(String showStr) {
		this.showStr = showStr;
	}

	public String getRequestStr() {
		return requestStr;
	}

	public void setRequestStr(String requestStr) {
		this.requestStr = requestStr;
	}

}
