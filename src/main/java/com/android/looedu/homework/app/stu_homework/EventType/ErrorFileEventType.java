/*
 * Reports a file that failed, together with the page it belongs to and, optionally, the Throwable
 * that caused the failure.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import java.io.Serializable;

public class ErrorFileEventType implements Serializable{
    private String errorFilePath;//错误文件路径
    private int page;//错误文件对应的页码
    private Throwable errorMsg; //错误信息

    /**
     * This form leaves errorMsg null, so receivers must allow for a missing cause.
     */
    public ErrorFileEventType(String errorFilePath, int page) {
        this.errorFilePath = errorFilePath;
        this.page = page;
    }

    /**
     * Same as the two-argument form, but also records the cause.
     */
    public ErrorFileEventType(String errorFilePath, int page, Throwable errorMsg) {
        this.errorFilePath = errorFilePath;
        this.page = page;
        this.errorMsg = errorMsg;
    }

    public String getErrorFilePath() {
        return errorFilePath;
    }

    public void setErrorFilePath(String errorFilePath) {
        this.errorFilePath = errorFilePath;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Throwable getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Throwable errorMsg) {
        this.errorMsg = errorMsg;
    }
}
