/*
 * Holds the outcome of a server operation: a success flag and a reason string. It is Serializable,
 * so instances can be written with Java serialization.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.Serializable;

/**
 * 接口请求结果
 */
public class OperateResult implements Serializable {
    private boolean operateSuccess;
    /**
     * Stays null until setReason is called.
     */
    private String reason;

    public boolean isOperateSuccess() {
        return operateSuccess;
    }

    public void setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
