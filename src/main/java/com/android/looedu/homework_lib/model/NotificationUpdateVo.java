/*
 * A BaseVo preset with a new MessageVo and the API type "notificationUpdate".
 */
package com.android.looedu.homework_lib.model;

public class NotificationUpdateVo extends BaseVo {
	public NotificationUpdateVo() {
		setMessage(new MessageVo());
		setApiType("notificationUpdate");
	}
}
