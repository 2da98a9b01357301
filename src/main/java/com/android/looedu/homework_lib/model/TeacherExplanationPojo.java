/*
 * Wraps a teacher's explanation for display: the explanation text and its list of media, both
 * read-only, serializable together with the MediaPojo items it holds.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * The teacher's explanation of a question: text and media.
 */
public class TeacherExplanationPojo implements Serializable {
	private static final long serialVersionUID = 6488255561890694923L;

	private String explanationContent;
	private List<MediaPojo> medias;

	public String getExplanationContent() {
		return explanationContent;
	}

	public List<MediaPojo> getMedias() {
		return medias;
	}
}
