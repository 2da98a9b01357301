/*
 * List response that fixes apiType, presets an empty message, and carries a count plus items.
 */
package com.android.looedu.homework_lib.model;

import java.util.List;

/**
 * 获取所有教育消息返回数据
 * 
 * 
 */
public class EduInfoListVo extends BaseVo {
	/**
	 * Set independently of content, so it need not equal the list's size.
	 */
	private int count;  
	//学校教育列表
	private List<EduInfoContentVo> content;
	
	//为了确认openId是否失效
	private boolean isOpenIdValid;  
	public EduInfoListVo() {
		setMessage(new MessageVo());
		setApiType("eduinfoList");
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public List<EduInfoContentVo> getContent() {
		return content;
	}
	public void setContent(List<EduInfoContentVo> content) {
		this.content = content;
	}
	public boolean isOpenIdValid() {
		return isOpenIdValid;
	}
	/**
	 * The setter is setIsOpenIdValid while the getter is isOpenIdValid; the field defaults to
	 * false.
	 */
	public void setIsOpenIdValid(boolean isOpenIdValid) {
		this.isOpenIdValid = isOpenIdValid;
	}
	

}
