/*
 * Gathers the logged-in user's account data: ids and token, names and contact details, avatar and
 * school, a first-login flag, a role, and separate lists for a parent's children, a teacher's
 * classes and that teacher's class subjects. Only the avatar address can change after creation,
 * through setHeadUrl; every other field has only a getter.
 */
package com.android.looedu.homework.app.stu_homework.model;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息（登录接口返回，保存到user.dat）
 */
public class UserInfoJson implements Serializable {

	/**
	 * This number must stay the same for a saved copy to be read back after the class changes.
	 */
	private static final long serialVersionUID = 4329826510386719465L;

	private String userId;
	private String token;
	private String realName;
	private String nickName;
	private String phoneNum;
	private String email;
	private String sign;// 签名
	private String headUrl;// 头像地址
	private String school;// 学校名称
	private String schoolId;
	private boolean loginFirst;// 是否第一次登录
	private RolePojo role;
	private List<StudentPojo> students;// 家长的孩子
	private List<ClassPojo> classes;// 老师的班级
	private List<TeaClassJson> mListTeaClassJson;// 老师的班级科目

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getRealName() {
		return realName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getEmail() {
		return email;
	}

	public String getSign() {
		return sign;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getSchool() {
		return school;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public boolean isLoginFirst() {
		return loginFirst;
	}

	public RolePojo getRole() {
		return role;
	}

	public List<StudentPojo> getStudents() {
		return students;
	}

	public List<ClassPojo> getClasses() {
		return classes;
	}

	public List<TeaClassJson> getmListTeaClassJson() {
		return mListTeaClassJson;
	}
}
