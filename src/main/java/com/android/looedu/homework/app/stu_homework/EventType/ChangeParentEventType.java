/*
 * Event value for an add, edit or delete on a parent's entry. It pairs the action code with that
 * parent's info and, when built with three arguments, the entry's row position.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;

import java.io.Serializable;

/**
 * 家长信息的修改、删除、添加点击事件
 */
public class ChangeParentEventType implements Serializable {
    private int type;// 1：修改；2：删除；3：添加
    private PatriarchSimpleInfo data;
    private int position;

    /**
     * Here position keeps Java's default 0, so getPosition cannot tell this case apart from the
     * first row.
     */
    public ChangeParentEventType(int type, PatriarchSimpleInfo data) {
        this.type = type;
        this.data = data;
    }

    public ChangeParentEventType(int type, PatriarchSimpleInfo data, int position) {
        this.type = type;
        this.data = data;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public PatriarchSimpleInfo getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}
