package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Parent information listed in StudentPatriarPojo. No field of it is read yet.
 */
public class PatriarchInfoPojo implements Serializable {
	/**
	 * Keep this value when fields are added, so stored instances stay readable.
	 */
	private static final long serialVersionUID = -3692030070762553288L;
}
