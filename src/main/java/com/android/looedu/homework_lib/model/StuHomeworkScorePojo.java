package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A student's score in a HomeworkScoreStatus. No field of it is read yet.
 */
public class StuHomeworkScorePojo implements Serializable {
	/**
	 * Fixed id keeps serialized instances readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 3889521338961411446L;
}
