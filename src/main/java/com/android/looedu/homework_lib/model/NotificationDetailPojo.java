/*
 * Pairs one NotificationContentForWx with a list of BaseGroupPojo records. groups starts as an
 * empty ArrayList, so getGroups is non-null on a fresh instance. setGroups accepts null and
 * replaces the list by reference.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationDetailPojo implements Serializable {

	private static final long serialVersionUID = -7905330702556885441L;

	private NotificationContentForWx notificationContent;
	
	/**
	 * Initialized eagerly so callers can add to the list without creating one first.
	 */
	private List<BaseGroupPojo> groups = new ArrayList<BaseGroupPojo>();

	public NotificationContentForWx getNotificationContent() {
		return notificationContent;
	}

	public void setNotificationContent(
			NotificationContentForWx notificationContent) {
		this.notificationContent = notificationContent;
	}

	public List<BaseGroupPojo> getGroups() {
		return groups;
	}

	public void setGroups(List<BaseGroupPojo> groups) {
		this.groups = groups;
	}
}
