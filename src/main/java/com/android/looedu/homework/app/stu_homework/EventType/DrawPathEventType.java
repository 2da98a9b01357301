/*
 * Event value holding a single int type code, fixed when it is constructed.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import java.io.Serializable;

/**
 * 批改痕迹下载完成，通知刷新
 */
public class DrawPathEventType implements Serializable {
    private int type;

    public DrawPathEventType(int type) {
        this.type = type;
    }
}
