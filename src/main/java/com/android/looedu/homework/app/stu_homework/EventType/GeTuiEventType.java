/*
 * Event value wrapping a pass-through push message as an int type code plus the parsed message.
 * Only the message can be read back.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.GeTuiPojo;

import java.io.Serializable;

/**
 * 收到个推透传消息
 */
public class GeTuiEventType implements Serializable {
    private int type;
    private GeTuiPojo content;

    public GeTuiEventType(int type, GeTuiPojo content) {
        this.type = type;
        this.content = content;
    }

    public GeTuiPojo getContent() {
        return content;
    }
}
