/*
 * Holds one scoring result for a spoken word: version and resource strings, timing and mode
 * values, a rank, the is_en and en_prob values, whole-number pronunciation and overall scores, an
 * info object and a list of details. It is a plain bean with no logic. Its first fifteen fields
 * match CentenceSpokenInnerResult in name and type, but it lacks accuracy, integrity, fluency,
 * rhythm and statics.
 */
package com.android.looedu.homework.app.stu_homework.model.spoken;

import java.util.List;

public class WordSpokenInnerResult {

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
	 * Only two scores exist at this level, pronunciation and overall, and both are ints.
	 */
	private int pron;
	private int overall;
	/**
	 * Typed WordSpokenInnerResultInfo, so it is not interchangeable with the info object of the
	 * sentence or block result.
	 */
	private WordSpokenInnerResultInfo info;
	/**
	 * Null until setDetails is called; getDetails hands back this same list, not a copy.
	 */
	private List<WordSpokenInnerResultDetail> details;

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

	public WordSpokenInnerResultInfo getInfo() {
		return info;
	}

	public void setInfo(WordSpokenInnerResultInfo info) {
		this.info = info;
	}

	public List<WordSpokenInnerResultDetail> getDetails() {
		return details;
	}

	public void setDetails(List<WordSpokenInnerResultDetail> details) {
		this.details = details;
	}

}
