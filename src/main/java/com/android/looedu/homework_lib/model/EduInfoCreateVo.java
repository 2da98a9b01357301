/*
 * Response for creating an info item, with a preset message object, a fixed apiType, and the
 * created item's id.
 */
package com.android.looedu.homework_lib.model;

/**
 * 创建教育信息返回数据
 * 
 * 
 */
public class EduInfoCreateVo extends BaseVo {
	private String eduInfoId;

	public EduInfoCreateVo() {
		setMessage(new MessageVo());
		setApiType("eduinfoCreate");
	}

	public String getEduInfoId() {
		return eduInfoId;
	}

	public void setEduInfoId(String eduInfoId) {
		this.eduInfoId = eduInfoId;
	}
}
