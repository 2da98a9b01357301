/*
 * Stores a fixed rectangle as four float edges that are set once in the constructor and only read
 * afterwards.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A rectangle on the answer-sheet image: left, top, right, bottom.
 */
public class Location implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the field set stays
	 * the same.
	 */
	private static final long serialVersionUID = -8907186339906318643L;

	private float left;
	private float top;
	private float right;
	private float bottom;

	public Location(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public float getLeft() {
		return left;
	}

	public float getTop() {
		return top;
	}

	public float getRight() {
		return right;
	}

	public float getBottom() {
		return bottom;
	}
}
