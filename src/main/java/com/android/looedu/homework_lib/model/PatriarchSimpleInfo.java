/*
 * Holds a parent's account data as values read from the server. The relation name is the only
 * field that can be replaced after creation; all the others are read-only.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A parent bound to a student. active 1 means the account is activated; relName is the
 * relation (father, mother ...).
 */
public class PatriarchSimpleInfo implements Serializable {
	private static final long serialVersionUID = -1566622676683807415L;

	private String userId;
	private String relName;
	private String headUrl;
	private String phone;
	private String email;
	private int active;
	/**
	 * Both times are kept as plain strings and are not parsed here, so whatever format the server
	 * sends passes through unchanged.
	 */
	private String registerTime;
	private String updateTime;

	public String getUserId() {
		return userId;
	}

	public String getRelName() {
		return relName;
	}

	public void setRelName(String relName) {
		this.relName = relName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public int getActive() {
		return active;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
