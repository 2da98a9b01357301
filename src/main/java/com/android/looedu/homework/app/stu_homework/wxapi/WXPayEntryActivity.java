/*
 * Receives the result of a WeChat payment and forwards it to the rest of the app. The activity
 * hands its launching intent, and any later one, to the WeChat SDK, which calls back onReq or
 * onResp. A pay response becomes a WXPayResultEventType posted on RxBus, after which the activity
 * closes itself.
 */
package com.android.looedu.homework.app.stu_homework.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.EventType.WXPayResultEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechart_pay_result);
        // handleIntent must follow createWXAPI because api is null until then; onNewIntent relies
        // on the same field having been set here.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handed to
        // the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.i(TAG, "onReq type = " + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.i(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Only pay responses are handled; any other type is just logged, and the activity stays
        // open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Logger.i(TAG,"errStr : " + resp.errStr);
            Logger.i(TAG,"transaction : " + resp.transaction);
            WXPayResultEventType eventType;
            String msg = resp.errStr;
                // errCode 0 is the SDK's success code, and the event then carries code 1 with an
                // order-processing message if the SDK sent no text. Any other code, including a
                // user cancel, yields code 0 with a payment-failed default.
                if (resp.errCode == 0) {
                    if (TextUtils.isEmpty(msg)) {
                        msg = "订单处理中...";
                    }
                    eventType = new WXPayResultEventType(1, msg);

                } else {
                    if (TextUtils.isEmpty(msg)) {
                        msg = "支付失败";
                    }
                    eventType = new WXPayResultEventType(0,msg);
                }

            RxBus.getInstance().post(eventType);
            // The event is posted before the screen closes.
            finish();
        }
    }
}
