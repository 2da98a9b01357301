/*
 * Event value pairing an action code with the product it applies to. ProductsAdapter posts it on
 * RxBus with code 1 when the buy button of an unbought product is tapped.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework_lib.model.SaleProductPojo;

import java.io.Serializable;

/**
 * 商品列表的点击事件：1 购买
 */
public class SaleProductEventType implements Serializable {
    private int type;
    private SaleProductPojo data;

    public SaleProductEventType(int type, SaleProductPojo data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public SaleProductPojo getData() {
        return data;
    }
}
