package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * One analysis line of an ExampaperAnalyzeContentPojo. No field of it is read yet.
 */
public class ExampaperAnswersheetAnalyzePojo implements Serializable {
	/**
	 * Keep this value when fields are added, so stored instances stay readable.
	 */
	private static final long serialVersionUID = 4003377155545844410L;
}
