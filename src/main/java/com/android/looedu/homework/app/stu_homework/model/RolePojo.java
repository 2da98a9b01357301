/*
 * Holds a role's id, name, availability text, description, type and range code as a Serializable
 * bean. Each constructor fills a different subset of fields and leaves the rest null, or 0 for
 * range_code. toString reports only the id, name and availability.
 */
package com.android.looedu.homework.app.stu_homework.model;

import java.io.Serializable;

public class RolePojo implements Serializable {

	private static final long serialVersionUID = -3013765517917790335L;
	private String roleId;
	private String roleName;
	/**
	 * Stored as a String, not a boolean; the class does not restrict what text it holds.
	 */
	private String available;
	private String roleDesc;// 角色描述
	private String role_type;
	private int range_code;// 角色范围
	
	public RolePojo(){
		
	}
	
	public RolePojo(String roleId, String roleName, String available){
		this.roleId=roleId;
		this.roleName=roleName;
		this.available=available;
	}
	
	public RolePojo(String roleId, String roleName, String available, String roleDescription){
		this.roleId=roleId;
		this.roleName=roleName;
		this.available=available;
		this.roleDesc=roleDescription;
	}
	public RolePojo(String roleId, String roleName, String available, String roleDescription,String role_type){
		this.roleId=roleId;
		this.roleName=roleName;
		this.available=available;
		this.roleDesc=roleDescription;
		this.role_type=role_type;
	}
	
	
	/**
	 * The only constructor that sets range_code; it leaves roleDesc and role_type null.
	 */
	public RolePojo(String roleId, String roleName, String available, int range_code) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.available = available;
		this.range_code = range_code;
	}

	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getAvailable() {
		return available;
	}
	public void setAvailable(String available) {
		this.available = available;
	}
	
	public String getRoleDesc() {
		return roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	public String getRole_type() {
		return role_type;
	}

	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}

	

	public int getRange_code() {
		return range_code;
	}

	public void setRange_code(int range_code) {
		this.range_code = range_code;
	}

	/**
	 * roleDesc, role_type and range_code are left out, so two roles that differ only in those
	 * print the same.
	 */
	@Override
	public String toString() {
		return "RolePojo [roleId=" + roleId + ", roleName=" + roleName + ", available=" + available + "]";
	}


	
	


}
