/*
 * Holds a group record and an int action code, so a receiver learns which group was acted on and
 * how.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.BaseGroupPojo;

import java.io.Serializable;

public class ContractGroupEventType implements Serializable {
    /**
     * Only CLICK_LAYOUT_TYPE (1) is defined. The constructor stores any int without checking it.
     */
    private int type;
    private BaseGroupPojo group;

    public static final int CLICK_LAYOUT_TYPE = 1;
    public ContractGroupEventType(int type, BaseGroupPojo group) {
        this.type = type;
        this.group = group;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BaseGroupPojo getGroup() {
        return group;
    }

    public void setGroup(BaseGroupPojo group) {
        this.group = group;
    }
}
