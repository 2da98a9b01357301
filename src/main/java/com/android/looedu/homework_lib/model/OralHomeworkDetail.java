package com.android.looedu.homework_lib.model;

import java.util.List;

/**
 * A spoken-English homework: its items and how many times each is to be read.
 */
public class OralHomeworkDetail {
	private List<OralContentPojo> oralContentPojos;
	/**
	 * This applies to every item of the homework. It has a setter so the app can change it.
	 */
	private int readCount;

	public List<OralContentPojo> getOralContentPojos() {
		return oralContentPojos;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}
}
