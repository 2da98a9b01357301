package com.android.looedu.homework_lib.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The score of one phone / word of a spoken answer; sent with OralAnswer (Expose fields only).
 */
public class OralScoreDetail implements Serializable {
	private static final long serialVersionUID = -6921692654056874783L;

	@Expose
	private String id;
	@Expose
	private String oralAnswerId;
	@Expose
	private String content;
	@Expose
	private int score;

	public void setId(String id) {
		this.id = id;
	}

	public void setOralAnswerId(String oralAnswerId) {
		this.oralAnswerId = oralAnswerId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
