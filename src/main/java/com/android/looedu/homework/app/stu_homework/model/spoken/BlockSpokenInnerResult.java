/*
 * Holds one scoring result for a spoken passage: overall, integrity, fluency, rhythm,
 * pronunciation and precision scores as floats, a rank, several timing counts, a list of
 * BlockSpokenInnerDetail entries and an info object. It is a plain bean with no logic. Unlike the
 * sentence and word results in this package, its scores are floats.
 */
package com.android.looedu.homework.app.stu_homework.model.spoken;

import java.util.List;

public class BlockSpokenInnerResult {

	private String version;
	private String res;
	private float overall;// 总体评分
	private float integrity;// 完整度评分
	private float fluency;// 流利度评分
	private float rhythm;
	private float pron;// 发音评分
	private int rank;// 等级
	private float precision;
	private int pretime;
	private int systime;
	private int wavetime;
	private int delaytime;
	private int realtime;
	private List<BlockSpokenInnerDetail> details;
	/**
	 * Typed BloclSpokenInnerInfo, distinct from the info types of the sentence and word results.
	 */
	private BloclSpokenInnerInfo info;

	public float getOverall() {
		return overall;
	}

	public void setOverall(float overall) {
		this.overall = overall;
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

	public float getPron() {
		return pron;
	}

	public void setPron(float pron) {
		this.pron = pron;
	}

	public float getRhythm() {
		return rhythm;
	}

	public void setRhythm(float rhythm) {
		this.rhythm = rhythm;
	}

	public BloclSpokenInnerInfo getInfo() {
		return info;
	}

	public void setInfo(BloclSpokenInnerInfo info) {
		this.info = info;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * Widens the float field to double, which exposes float rounding: a stored 0.1f is returned as
	 * 0.10000000149011612.
	 */
	public double getPrecision() {
		return precision;
	}

	public void setPrecision(float precision) {
		this.precision = precision;
	}

	/**
	 * Returns the int field as a float; values above 16,777,216 (2^24) may lose their lowest
	 * digits in the conversion.
	 */
	public float getPretime() {
		return pretime;
	}

	public void setPretime(int pretime) {
		this.pretime = pretime;
	}

	public int getSystime() {
		return systime;
	}

	public void setSystime(int systime) {
		this.systime = systime;
	}

	public int getWavetime() {
		return wavetime;
	}

	public void setWavetime(int wavetime) {
		this.wavetime = wavetime;
	}

	public int getDelaytime() {
		return delaytime;
	}

	public void setDelaytime(int delaytime) {
		this.delaytime = delaytime;
	}

	public int getRealtime() {
		return realtime;
	}

	public void setRealtime(int realtime) {
		this.realtime = realtime;
	}

	public List<BlockSpokenInnerDetail> getDetails() {
		return details;
	}

	public void setDetails(List<BlockSpokenInnerDetail> details) {
		this.details = details;
	}

}
