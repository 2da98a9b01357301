/*
 * Plain holder for one education-info item and its counters, with a getter and setter per field
 * and no logic of its own.
 */
package com.android.looedu.homework_lib.model;

/**
 * 教育信息内容Vo
 * 
 * 
 */
public class EduInfoContentVo {
	// 教育信息ID
	private String eduinfoId;
	// 教育信息类型
	private String eduinfoType;
	// 标题
	private String title;
	// 内容
	private String content;
	// 图片地址
	private String imageUrl;
	// 阅读标识，1表示已阅读，2表示未阅读
	private String readFlag;
	// 收藏标识,1表示已经收藏，2表示尚未收藏
	private int favoriteFlag;
	//点赞标识,1表示已经点赞，2表示尚未点赞
	private String likeFlag;
	// 教育信息存储时间
	private String createDate;
	// 教育信息创建者Id
	private String createUserId;
	// 教育信息创建者姓名
	private String createUserName;
	// 创建教育信息者头像
	private String createUserImageUrl;
	//阅读人数
	private int readedMembers;
	//点赞人数
	private int likeMembers;

	/**
	 * Stored as an opaque string; nothing here checks its content.
	 */
	private String available;
	/**
	 * Kept separately from createDate; this class parses and checks neither of them.
	 */
	private String fDateString;

	public String getEduinfoId() {
		return eduinfoId;
	}

	public void setEduinfoId(String eduinfoId) {
		this.eduinfoId = eduinfoId;
	}

	public String getEduinfoType() {
		return eduinfoType;
	}

	public void setEduinfoType(String eduinfoType) {
		this.eduinfoType = eduinfoType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String conten) {
		this.content = conten;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * readFlag is a String, so the codes in its field comment arrive as text such as "1". Compare
	 * it with equals, not with == and not against the int 1.
	 */
	public String getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(String readFlag) {
		this.readFlag = readFlag;
	}

	/**
	 * favoriteFlag is an int, unlike readFlag and likeFlag. It defaults to 0, which is neither of
	 * the codes listed in its field comment, until it is set.
	 */
	public int getFavoriteFlag() {
		return favoriteFlag;
	}

	public void setFavoriteFlag(int favoriteFlag) {
		this.favoriteFlag = favoriteFlag;
	}

	public String getLikeFlag() {
		return likeFlag;
	}

	public void setLikeFlag(String likeFlag) {
		this.likeFlag = likeFlag;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateUserImageUrl() {
		return createUserImageUrl;
	}

	public void setCreateUserImageUrl(String createUserImageUrl) {
		this.createUserImageUrl = createUserImageUrl;
	}

	/**
	 * Member counts are ints that start at 0, and no setter here rejects negative values.
	 */
	public int getReadedMembers() {
		return readedMembers;
	}

	public void setReadedMembers(int readedMembers) {
		this.readedMembers = readedMembers;
	}

	public int getLikeMembers() {
		return likeMembers;
	}

	public void setLikeMembers(int likeMembers) {
		this.likeMembers = likeMembers;
	}

	public String getAvailable() {
		return available;
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public String getfDateString() {
		return fDateString;
	}

	public void setfDateString(String fDateString) {
		this.fDateString = fDateString;
	}
}
