/*
 * Shared base for response objects, carrying which backend endpoint the response belongs to and
 * its message; both fields stay null unless set.
 */
package com.android.looedu.homework_lib.model;

/**
 * 返回数据的基类
 */
public class BaseVo {
	//本次请求的后台接口
	private String apiType;
	//请求返回的成功或失败的消息提示信息
	private MessageVo message;
	
	public String getApiType() {
		return apiType;
	}
	public void setApiType(String apiType) {
		this.apiType = apiType;
	}
	public MessageVo getMessage() {
		return message;
	}
	public void setMessage(MessageVo message) {
		this.message = message;
	}

	
}
