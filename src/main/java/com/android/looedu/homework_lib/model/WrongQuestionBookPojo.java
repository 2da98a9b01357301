/*
 * Serializable summary row for one wrong-question book: a name, a start and end time kept as plain
 * strings, rank and improvement figures, homework and wrong-question counts, and a PDF link. It
 * holds data only, filled by the full constructor or the setters.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * 错题本pojo
 *
 */
public class WrongQuestionBookPojo implements Serializable{
    private static final long serialVersionUID = -2158459508604041695L;
    private String name;                       //名称
    /**
     * Kept as raw strings; no date parsing or ordering check between start and end happens here.
     */
    private String startTime;
    private String endTime;
    private int rank;                          //排名
    private int advance;                       //提升
    private int homeworkCount;
    private int wrongQuestionCount;            //错题数量
    private String pdfUrl;
    /**
     * Plain ints with no named values in this class, so any code that branches on them must agree
     * on their numbers elsewhere.
     */
    private int type;
    private int canDownload;

    public WrongQuestionBookPojo() {
    }

    /**
     * Parameter order matches the field order; several adjacent ints can be swapped without a
     * compile error.
     */
    public WrongQuestionBookPojo(String name, String startTime, String endTime, int rank, int advance, int homeworkCount, int wrongQuestionCount, String pdfUrl, int type, int canDownload) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rank = rank;
        this.advance = advance;
        this.homeworkCount = homeworkCount;
        this.wrongQuestionCount = wrongQuestionCount;
        this.pdfUrl = pdfUrl;
        this.type = type;
        this.canDownload = canDownload;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getAdvance() {
        return advance;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        this.wrongQuestionCount = wrongQuestionCount;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCanDownload() {
        return canDownload;
    }

    public void setCanDownload(int canDownload) {
        this.canDownload = canDownload;
    }
}
