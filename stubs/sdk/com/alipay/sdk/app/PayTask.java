/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served by any registry).
 * There is no Alipay app or cashier here, so payV2 answers that the user did not pay: resultStatus "6001"
 * (cancelled by the user), as Alipay reports a payment the user backed out of. Only a test's own call to
 * setNextResultForTest may make the next payV2 answer otherwise; nothing in the app or its launcher calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** Answers one payment of orderInfo: unpaid, unless a test has set the next result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // This stub ignores both arguments and shows no cashier, unlike Alipay, whose payV2 pays
        // orderInfo through one.
        synchronized (PayTask.class) {
            Map<String, String> result = nextResult;
            nextResult = null;
            if (result != null) {
                return result;
            }
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消，未支付");
        return result;
    }

    /** For tests only: the answer of the next payV2 call (e.g. "9000", its result text, its memo). */
    public static void setNextResultForTest(String resultStatus, String result, String memo) {
        Map<String, String> next = new HashMap<String, String>();
        next.put("resultStatus", resultStatus);
        next.put("result", result);
        next.put("memo", memo);
        synchronized (PayTask.class) {
            nextResult = next;
        }
    }
}
