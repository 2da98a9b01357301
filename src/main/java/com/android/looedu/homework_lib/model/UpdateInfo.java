/*
 * Serializable holder for app-update data: a screen-state index, an APK version and an APK file
 * name, filled either through the three-argument constructor or through the setters.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable{
	private static final long serialVersionUID = -715333412430345615L;
	
	/**
	 * 0表示登录界面，1表示已登录，注册时间为15分钟以内以及绑定微信
	 */
    private   int index ;
    /**
     * 版本
     */
    private   String  apkVersion ;
    /**
     * 文件名称
     */
    private   String  apkName ;
	public UpdateInfo() {
		super();
	}
	public UpdateInfo(int index, String apkVersion, String apkName) {
		super();
		this.index = index;
		this.apkVersion = apkVersion;
		this.apkName = apkName;
	}
	/**
	 * Static, so it returns the class constant without needing an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getApkVersion() {
		return apkVersion;
	}
	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}
	public String getApkName() {
		return apkName;
	}
	public void setApkName(String apkName) {
		this.apkName = apkName;
	}
       
}
