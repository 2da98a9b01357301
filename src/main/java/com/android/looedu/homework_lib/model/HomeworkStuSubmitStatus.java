/*
 * Serializable record of one student's submission for a homework: the student's id, name, number
 * and header image, a free-text submit status, the paper URL and the submit date. The
 * four-argument constructor fills only id, name, number and status. Paper URL, date and header
 * image stay null until their setters run. The fields are protected, so the subclass
 * HomeworkStuSubmitStatusApp reads them directly.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.Date;

public class HomeworkStuSubmitStatus implements Serializable {
    protected String studentId;
    protected String submitStatus;
    protected String paperUrl;
    /**
     * Date is mutable, and the getter and setter pass the same instance, so a caller that changes
     * the returned Date also changes this record.
     */
    protected Date submitDate;
    protected String studentName;
    protected String stuNum;
    protected String headerImage;
    public HomeworkStuSubmitStatus() {
    }

    /**
     * The argument order (id, name, number, status) differs from the field order, so swapping two
     * String arguments compiles without error and stores the wrong values.
     */
    public HomeworkStuSubmitStatus(String studentId, String studentName, String stuNum, String submitStatus) {
        this.studentId = studentId;
        this.studentName = studentName;
        this.stuNum = stuNum;
        this.submitStatus = submitStatus;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public String getPaperUrl() {
        return paperUrl;
    }

    public void setPaperUrl(String paperUrl) {
        this.paperUrl = paperUrl;
    }

    public Date getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(Date submitDate) {
        this.submitDate = submitDate;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }
}
