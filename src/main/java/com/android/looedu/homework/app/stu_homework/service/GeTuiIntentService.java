/*
 * Receives callbacks from the GeTui push SDK. Every callback except message data is only logged. A
 * data payload is decoded to text, parsed into a GeTuiPojo, and posted on RxBus as a
 * GeTuiEventType keyed by the pojo's type, so subscribers react without knowing the SDK. When Gson
 * returns null, the type and id are cut out of the raw text instead.
 */
package com.android.looedu.homework.app.stu_homework.service;

import android.content.Context;
import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.EventType.GeTuiEventType;
import com.android.looedu.homework_lib.model.GeTuiPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GeTuiIntentService extends GTIntentService {
    private String TAG = "GeTuiIntentService";

    public GeTuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.e(TAG, "onReceiveServicePid " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.e(TAG, "onReceiveClientId " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Logger.e(TAG, "onReceiveMessageData " + msg.getPayload().toString());
        // The payload bytes are decoded with the platform default charset.
        String content = new String(msg.getPayload());
        Logger.i(TAG, "onReceiveMessageData " + content);
        if (!TextUtils.isEmpty(content)) {
            try {
                Gson gson = new Gson();
                GeTuiPojo geTuiPojo = gson.fromJson(content, GeTuiPojo.class);
                if (geTuiPojo == null) {
                    // In this fallback, type is the single character after the first colon, so
                    // only one-digit types parse. The id is the text between the last colon and
                    // the last double quote.
                    String type = content.substring(content.indexOf(":") + 1, content.indexOf(":") + 2);
                    String id = content.substring(content.lastIndexOf(":") + 1, content.lastIndexOf("\""));
                    geTuiPojo = new GeTuiPojo(Integer.parseInt(type), id);
                }
                // The event type and the posted pojo carry the same type value, taken from the
                // pojo.
                GeTuiEventType eventType = new GeTuiEventType(geTuiPojo.getType(), geTuiPojo);
                RxBus.getInstance().post(eventType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.e(TAG, "onReceiveOnlineState " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.e(TAG, "onReceiveCommandResult appId:" + cmdMessage.getAppid() + " action:" + cmdMessage.getAction());
    }
}
