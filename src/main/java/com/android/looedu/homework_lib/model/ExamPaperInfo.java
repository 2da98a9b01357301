package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * The exam paper of a PaperSetAnswerPojo. No field of it is read yet.
 */
public class ExamPaperInfo implements Serializable {
	/**
	 * Keep this value when fields are added, so stored instances stay readable.
	 */
	private static final long serialVersionUID = 3052300788000325047L;
}
