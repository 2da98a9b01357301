/*
 * Reports whether one answer-sheet page was parsed successfully and holds the parsed page.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;

import java.io.Serializable;

/**
 * 文件描述：主要用来通知
 * 1、是否解析成功、单页的解析结果
 */
public class PaperParseEventType implements Serializable {
    /**
     * Nothing ties this flag to paper, and the constructor stores any combination of the two.
     * Check the flag before relying on the page.
     */
    private boolean isSuccess;
    private AnswersheetPaper paper; //解析结果

    /**
     * 构造器
     * @param isSuccess 是否解析成功
     * @param paper 解析结果
     */
    public PaperParseEventType(boolean isSuccess, AnswersheetPaper paper) {
        this.isSuccess = isSuccess;
        this.paper = paper;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public AnswersheetPaper getPaper() {
        return paper;
    }

    public void setPaper(AnswersheetPaper paper) {
        this.paper = paper;
    }
}
