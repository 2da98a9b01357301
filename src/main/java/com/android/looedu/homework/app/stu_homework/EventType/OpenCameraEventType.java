/*
 * Event value naming the answer-sheet page to photograph; the page number is stored unchecked and
 * read back unchanged.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import java.io.Serializable;

/**
 * 点击答题卡页，打开相机拍摄该页
 */
public class OpenCameraEventType implements Serializable {
    private int page;// 第几页，从1开始

    public OpenCameraEventType(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
