/*
 * Serializable result that pairs a list of notification contents with a flag saying whether the
 * teacher's openid is still valid.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class WxNListResult implements Serializable{
	private static final long serialVersionUID = -5839263833066209799L;
	private List<NotificationContentForWx> notificationContentForWxList ;
	/**
	 * 老师微信号的openid是否有效，有效就可以访问其它接口。无效则重新post进行授权
	 */
	private  boolean  isOpenIdValid ;

	public List<NotificationContentForWx> getNotificationContentForWxList() {
		return notificationContentForWxList;
	}

	public void setNotificationContentForWxList(List<NotificationContentForWx> notificationContentForWxList) {
		this.notificationContentForWxList = notificationContentForWxList;
	}

	/**
	 * The getter matches the field name, while the setter adds "Is", giving setIsOpenIdValid; Gson
	 * uses the field name isOpenIdValid as the JSON key.
	 */
	public boolean isOpenIdValid() {
		return isOpenIdValid;
	}

	public void setIsOpenIdValid(boolean isOpenIdValid) {
		this.isOpenIdValid = isOpenIdValid;
	}
	
}
