/*
 * Wraps one item from the more-functions list with an int action code. No constants are defined
 * here, so senders and receivers must agree on the values themselves.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework.app.stu_homework.model.MoreFunctionItem;

import java.io.Serializable;

/**
 * 文件描述：查看更多功能EventBus
 */

public class MoreFunctionEventType implements Serializable {
    /**
     * Fixing the serialization version keeps stored instances readable while the class stays
     * compatible, instead of relying on an identifier computed from the class shape.
     */
    private static final long serialVersionUID = -2544529515375613649L;
    private int type;
    private MoreFunctionItem mMoreFunctionItem;

    /**
     * @param type       1 点击
     * @param moreFunctionItem 对象
     */
    public MoreFunctionEventType(int type, MoreFunctionItem moreFunctionItem) {
        this.type = type;
        this.mMoreFunctionItem = moreFunctionItem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MoreFunctionItem getMoreFunctionItem() {
        return mMoreFunctionItem;
    }

    public void setMoreFunctionItem(MoreFunctionItem moreFunctionItem) {
        mMoreFunctionItem = moreFunctionItem;
    }
}
