package com.android.looedu.homework_lib.model;

/**
 * 이 클래스는 교육정보들의 상세정보를 얻기 위한 리턴값 처리용 클라스
 * 
 * 
 */
public class EduInfoDetailVo extends BaseVo {
	//정보내용
	private EduInfoContentVo content;

	/**
	 * Sets a non-null message and the detail api type so callers can read both before the content
	 * arrives.
	 */
	public EduInfoDetailVo() {
		setMessage(new MessageVo());
		setApiType("eduinfoDetail");
	}

	public EduInfoContentVo getContent() {
		return content;
	}

	public void setContent(EduInfoContentVo content) {
		this.content = content;
	}

}
