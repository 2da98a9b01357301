/*
 * Describes a role with id, name, available value, description, role_type and range_code. Four
 * overloaded constructors each fill a different subset and leave the rest null or 0. range_code is
 * set only by the constructor taking an int fourth argument, and role_type only by the
 * five-argument form. toString prints just id, name and available.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class RolePojo implements Serializable {
    private static final long serialVersionUID = -8681213447902594034L;

    private String roleId;
    private String roleName;
    private String available;
    private String roleDesc;
    private String role_type;
    private int range_code;
    public RolePojo() {
    }

    public RolePojo(String roleId, String roleName, String available) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.available = available;
    }

    /**
     * Shares its arity with the String-description overload below and differs only in the fourth
     * parameter's type, so passing an int selects this one.
     */
    public RolePojo(String roleId, String roleName, String available,
                    int range_code) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.available = available;
        this.range_code = range_code;
    }

    /**
     * The fourth argument goes to roleDesc; range_code stays 0 and role_type stays null.
     */
    public RolePojo(String roleId, String roleName, String available,
                    String roleDescription) {
        super();
        this.roleId = roleId;
        this.roleName = roleName;
        this.available = available;
        this.roleDesc = roleDescription;
    }
    public RolePojo(String roleId, String roleName, String available,
            String roleDescription, String role_type) {
    	super();
    	this.roleId = roleId;
    	this.roleName = roleName;
    	this.available = available;
    	this.roleDesc = roleDescription;
    	this.role_type = role_type;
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
	public void setRoleDesc(String roleDescription) {
		this.roleDesc = roleDescription;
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
	 * Leaves out roleDesc, role_type and range_code, so two roles that differ only in those fields
	 * print the same.
	 */
	@Override
	public String toString() {
		return "RolePojo [roleId=" + roleId + ", roleName=" + roleName
				+ ", available=" + available + "]";
	}

}
