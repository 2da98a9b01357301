/*
 * Serializable record of one spoken answer: ids, a source tag, recording length as text, a content
 * URL, five float scores and a list of per-item score details. Every field carries Gson's @Expose,
 * so a Gson instance built with excludeFieldsWithoutExposeAnnotation reads and writes all of them.
 * A new field added without @Expose would be skipped by such an instance.
 */
package com.android.looedu.homework_lib.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class OralAnswer implements Serializable {

	@Expose
	private String id;
	@Expose
	private String haaId;
	@Expose
	private String fromMachine;
	/**
	 * A String here, unlike the long waveTime in OralHomeworkCorrectResult, so moving a value
	 * between the two needs parsing.
	 */
	@Expose
	private String waveTime;
	@Expose
	private String contentUrl;
	/**
	 * The float scores stay 0.0 when absent from the JSON being read, which is indistinguishable
	 * from a real score of zero.
	 */
	@Expose
	private float overAll;
	@Expose
	private float precision;
	@Expose
	private float pron;
	@Expose
	private float integrity;
	@Expose
	private float fluency;
	/**
	 * Null until set or supplied in the JSON, so callers must null-check before iterating.
	 */
	@Expose
	private List<OralScoreDetail> oralScoreDetails;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHaaId() {
		return haaId;
	}

	public void setHaaId(String haaId) {
		this.haaId = haaId;
	}

	public String getFromMachine() {
		return fromMachine;
	}

	public void setFromMachine(String fromMachine) {
		this.fromMachine = fromMachine;
	}

	public String getWaveTime() {
		return waveTime;
	}

	public void setWaveTime(String waveTime) {
		this.waveTime = waveTime;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public float getOverAll() {
		return overAll;
	}

	public void setOverAll(float overAll) {
		this.overAll = overAll;
	}

	public float getPrecision() {
		return precision;
	}

	public void setPrecision(float precision) {
		this.precision = precision;
	}

	public float getPron() {
		return pron;
	}

	public void setPron(float pron) {
		this.pron = pron;
	}

	public float getIntegrity() {
		return integrity;
	}

	public void setIntegrity(float integrity) {
		this.integrity = integrity;
	}

	public float getFluency() {
		return fluency;
	}

	public void setFluency(float fluency) {
		this.fluency = fluency;
	}

	public List<OralScoreDetail> getOralScoreDetails() {
		return oralScoreDetails;
	}

	public void setOralScoreDetails(List<OralScoreDetail> oralScoreDetails) {
		this.oralScoreDetails = oralScoreDetails;
	}

}
