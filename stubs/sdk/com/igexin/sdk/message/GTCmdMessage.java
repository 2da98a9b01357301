/*
 * Stand-in for the GeTui push SDK's com.igexin.sdk.message.GTCmdMessage (the SDK is not served by any
 * registry): the result of a push command, read by the app's GTIntentService.onReceiveCommandResult.
 * The stand-in runs no commands, so it never makes one.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private String appid;
    private int action;

    public String getAppid() {
        return appid;
    }

    public int getAction() {
        return action;
    }
}
