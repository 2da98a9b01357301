package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A question of a StuExamPaperChapter. No field of it is read yet.
 */
public class StuExamPaperQuestion implements Serializable {
	/**
	 * Fixed id keeps serialized instances readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 9077926645179537627L;
}
