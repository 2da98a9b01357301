/*
 * Serializable analysis result that groups an average entry, a total entry and per-item detail
 * entries, all of the same pojo type.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class ExampaperAnalyzeContentPojo implements Serializable {
	private ExampaperAnswersheetAnalyzePojo average;
	private ExampaperAnswersheetAnalyzePojo total; 
	private List<ExampaperAnswersheetAnalyzePojo> detail;
	
	public ExampaperAnalyzeContentPojo() {
		super();
	}
	/**
	 * Stores all three references as given; the no-argument constructor leaves them null, and the
	 * detail getter returns the same list held here.
	 */
	public ExampaperAnalyzeContentPojo(
			ExampaperAnswersheetAnalyzePojo average,
			ExampaperAnswersheetAnalyzePojo total,
			List<ExampaperAnswersheetAnalyzePojo> detail) {
		super();
		this.average = average;
		this.total = total;
		this.detail = detail;
	}
	public ExampaperAnswersheetAnalyzePojo getAverage() {
		return average;
	}
	public void setAverage(ExampaperAnswersheetAnalyzePojo average) {
		this.average = average;
	}
	public ExampaperAnswersheetAnalyzePojo getTotal() {
		return total;
	}
	public void setTotal(ExampaperAnswersheetAnalyzePojo total) {
		this.total = total;
	}
	public List<ExampaperAnswersheetAnalyzePojo> getDetail() {
		return detail;
	}
	public void setDetail(List<ExampaperAnswersheetAnalyzePojo> detail) {
		this.detail = detail;
	}

}
