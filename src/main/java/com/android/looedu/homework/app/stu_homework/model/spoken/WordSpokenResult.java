package com.android.looedu.homework.app.stu_homework.model.spoken;

/**
 * Result JSON of one scoring by the speech engine; errId -1000 means it was scored.
 */
public class WordSpokenResult {

	/**
	 * Read result only when errId is -1000.
	 */
	private int errId;
	private WordSpokenInnerResult result;

	public int getErrId() {
		return errId;
	}

	public WordSpokenInnerResult getResult() {
		return result;
	}

}
