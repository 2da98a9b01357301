package com.android.looedu.homework_lib.model;

/**
 * The message of a BaseVo reply; value is "OK" (any case) on success.
 */
public class MessageVo {
	private String value;

	/**
	 * Compare it ignoring case, so "ok" also counts as success.
	 */
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "MessageVo{" +
				"value='" + value + '\'' +
				'}';
	}
}
