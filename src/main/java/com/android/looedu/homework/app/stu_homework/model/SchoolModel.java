/*
 * Describes a school by its id and name, plus the address and port of its service, both kept as
 * strings.
 */
package com.android.looedu.homework.app.stu_homework.model;

import java.io.Serializable;

/**
 * 学校及其服务地址
 */
public class SchoolModel implements Serializable {

	/**
	 * Changing this number makes copies serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 3998152660315384472L;

	private String school_id;
	private String school_name;
	private String ip;// 学校服务地址
	private String port;

	public String getSchool_id() {
		return school_id;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getIp() {
		return ip;
	}

	public String getPort() {
		return port;
	}
}
