package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A contact or notification group: id and display name.
 */
public class BaseGroupPojo implements Serializable {
	/**
	 * The fixed serialVersionUID keeps stored instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 6733131366023003391L;

	private String groupId;
	private String groupName;

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}
}
