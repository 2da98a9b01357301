/*
 * Carries the outcome of a WeChat Pay callback as a success or failure code plus a result string.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import java.io.Serializable;

public class WXPayResultEventType implements Serializable {
    private int type;//判断微信支付回调是成功还是失败
    public static final int FAILD_TYPE = 0;
    public static final int SUCCESS_TYPE = 1;
    private String resultStr;

    /**
     * Leaves type at 0, which equals FAILD_TYPE, and resultStr null until the setters run.
     */
    public WXPayResultEventType() {
    }

    public WXPayResultEventType(int type, String resultStr) {
        this.type = type;
        this.resultStr = resultStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }
}
