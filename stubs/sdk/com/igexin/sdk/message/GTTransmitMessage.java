/*
 * Stand-in for the GeTui push SDK's com.igexin.sdk.message.GTTransmitMessage (the SDK is not served by any
 * registry): a pushed message, as PushManager.sendMessage hands it to the app's GTIntentService.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
