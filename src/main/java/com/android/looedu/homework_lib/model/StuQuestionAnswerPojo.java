package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A student's answer to a question: the answer (image names), the marked image and the answer
 * type.
 */
public class StuQuestionAnswerPojo implements Serializable {
	/**
	 * Fixed id keeps serialized instances readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = -2391255910322615627L;

	private String studentId;
	private String stuName;
	private String answer;
	private String checkContent;
	/**
	 * Answer type code as the server sends it; an int, so a missing field reads as 0.
	 */
	private int type;

	public String getStudentId() {
		return studentId;
	}

	public String getStuName() {
		return stuName;
	}

	public String getAnswer() {
		return answer;
	}

	public String getCheckContent() {
		return checkContent;
	}

	public int getType() {
		return type;
	}
}
