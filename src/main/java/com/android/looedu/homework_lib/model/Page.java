package com.android.looedu.homework_lib.model;

import java.util.List;

/**
 * One page of a server list; result holds the items.
 */
public class Page<T> {
	private List<T> result;

	/**
	 * Only the items of the page are modelled.
	 */
	public List<T> getResult() {
		return result;
	}
}
