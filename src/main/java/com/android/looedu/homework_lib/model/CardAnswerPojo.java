package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * An answer in a CcardSetAnswerQuestion. No field of it is read yet.
 */
public class CardAnswerPojo implements Serializable {
	/**
	 * Keep this value when fields are added, so stored instances stay readable.
	 */
	private static final long serialVersionUID = -1730142987879398416L;
}
