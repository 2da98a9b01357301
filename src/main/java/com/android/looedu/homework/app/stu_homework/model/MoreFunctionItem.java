package com.android.looedu.homework.app.stu_homework.model;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * 功能更多
 */
public class MoreFunctionItem implements Serializable {
	
	/**
	 * Fixed so serialized items survive field changes; editing it breaks reading of older
	 * serialized items.
	 */
	private static final long serialVersionUID = -8007336833323774001L;

	/**
	 * 功能名称
	 */
	private String name;
	/**
	 * 资源ID
	 */
	private int iconRecId;
	/**
	 * 位置
	 */
	private int position;
	
	/**
	 * @param position 位置
	 * @param name 功能名称
	 * @param iconRecId 资源ID
	 */
	public MoreFunctionItem(int position, String name, @DrawableRes int iconRecId) {
		// Arguments come position first, then name, then icon; callers passing name first will not
		// compile.
		this.position = position;
		this.name = name;
		this.iconRecId = iconRecId;
	}

	/**
	 * 获取功能名称
	 * @return 功能名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置功能名称
	 * @param name 功能名称
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 获得资源ID
	 * @return 资源ID
	 */
	public int getIconRecId() {
		return iconRecId;
	}

	/**
	 * 设置资源ID
	 * @param iconRecId 资源ID
	 */
	public void setIconRecId(@DrawableRes int iconRecId) {
		this.iconRecId = iconRecId;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	
}
