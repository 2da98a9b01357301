/*
 * Holds one scoring result for a spoken sentence: version and resource strings, timing and mode
 * values, whole-number scores for pronunciation, overall, accuracy and integrity, nested fluency,
 * rhythm and info objects, and two lists, details and statics. It is a plain bean with no logic,
 * and every field is reached only through its getter and setter. Compared with the word result it
 * adds accuracy, integrity, fluency, rhythm and statics. Compared with the block result, its
 * scores are ints rather than floats, and fluency and rhythm are objects rather than single
 * numbers.
 */
package com.android.looedu.homework.app.stu_homework.model.spoken;

import java.util.List;

public class CentenceSpokenInnerResult {

	private String version;
	private String res;
	private int wavetime;
	private int systime;
	private int delaytime;
	private int pretime;
	private int textmode;
	private int useref;
	private int forceout;
	private int usehookw;
	private int rank;
	private int is_en;
	private int en_prob;
	/**
	 * Scores are held as ints, unlike the float scores of BlockSpokenInnerResult, so fractional
	 * values cannot be stored in these fields.
	 */
	private int pron;
	private int overall;
	private int accuracy;
	private int integrity;
	/**
	 * Fluency and rhythm are nested objects here, not single numbers as in BlockSpokenInnerResult,
	 * so their parts are read through CentenceSpokenFluency and CentenceSpokenRhythm.
	 */
	private CentenceSpokenFluency fluency;
	private CentenceSpokenRhythm rhythm;
	private CentenceSpokenInfo info;
	/**
	 * Both lists stay null until their setters are called, and nothing here creates an empty list,
	 * so check for null before iterating.
	 */
	private List<CentenceSpokenInnerResultDetail> details;
	private List<CentenceSpokenInnerResultStatic> statics;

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

	public int getWavetime() {
		return wavetime;
	}

	public void setWavetime(int wavetime) {
		this.wavetime = wavetime;
	}

	public int getSystime() {
		return systime;
	}

	public void setSystime(int systime) {
		this.systime = systime;
	}

	public int getDelaytime() {
		return delaytime;
	}

	public void setDelaytime(int delaytime) {
		this.delaytime = delaytime;
	}

	public int getPretime() {
		return pretime;
	}

	public void setPretime(int pretime) {
		this.pretime = pretime;
	}

	public int getTextmode() {
		return textmode;
	}

	public void setTextmode(int textmode) {
		this.textmode = textmode;
	}

	public int getUseref() {
		return useref;
	}

	public void setUseref(int useref) {
		this.useref = useref;
	}

	public int getForceout() {
		return forceout;
	}

	public void setForceout(int forceout) {
		this.forceout = forceout;
	}

	public int getUsehookw() {
		return usehookw;
	}

	public void setUsehookw(int usehookw) {
		this.usehookw = usehookw;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getIs_en() {
		return is_en;
	}

	public void setIs_en(int is_en) {
		this.is_en = is_en;
	}

	public int getEn_prob() {
		return en_prob;
	}

	public void setEn_prob(int en_prob) {
		this.en_prob = en_prob;
	}

	public int getPron() {
		return pron;
	}

	public void setPron(int pron) {
		this.pron = pron;
	}

	public int getOverall() {
		return overall;
	}

	public void setOverall(int overall) {
		this.overall = overall;
	}

	public int getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(int accuracy) {
		this.accuracy = accuracy;
	}

	public int getIntegrity() {
		return integrity;
	}

	public void setIntegrity(int integrity) {
		this.integrity = integrity;
	}

	public CentenceSpokenFluency getFluency() {
		return fluency;
	}

	public void setFluency(CentenceSpokenFluency fluency) {
		this.fluency = fluency;
	}

	public CentenceSpokenRhythm getRhythm() {
		return rhythm;
	}

	public void setRhythm(CentenceSpokenRhythm rhythm) {
		this.rhythm = rhythm;
	}

	public CentenceSpokenInfo getInfo() {
		return info;
	}

	public void setInfo(CentenceSpokenInfo info) {
		this.info = info;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
	 */
	public List<CentenceSpokenInnerResultDetail> getDetails() {
		return details;
	}

	public void setDetails(List<CentenceSpokenInnerResultDetail> details) {
		this.details = details;
	}

	public List<CentenceSpokenInnerResultStatic> getStatics() {
		return statics;
	}

	public void setStatics(List<CentenceSpokenInnerResultStatic> statics) {
		this.statics = statics;
	}

}
