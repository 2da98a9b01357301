/*
 * Holds the app key and secret key, copied once from the AIConfig singleton when constructed, and
 * serializes them to JSON as "appKey" and "secretKey". When CheckSwitch is enabled, a null key
 * makes toJsonObject throw a JSONException. Otherwise the null is passed to put, and org.json then
 * leaves that key out.
 */
package com.lanvatia.cube.pattern;

import com.lanvatia.AIConfig;
import com.lanvatia.cube.util.CheckSwitch;

import org.json.JSONException;
import org.json.JSONObject;

public class Key {

    static final String TAG = "Key";

    private String secretKey;

    private String appKey;

    private AIConfig mConfig;

    /**
     * Fetches the singleton lazily and caches it for later calls.
     */
    private AIConfig getConfig() {
        if (mConfig == null) {
            mConfig = AIConfig.getInstance();
        }
        return mConfig;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * The keys are a snapshot taken here, so later changes to AIConfig are not seen unless the
     * setters are called.
     */
    public Key() {
        setAppKey(getConfig().getAppKey());
        setSecretKey(getConfig().getSecretKey());
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (CheckSwitch.isEnabled() && getAppKey() == null) {
            throw new JSONException("appkey null.");
        } else {
            jsonObject.put("appKey", getAppKey());
        }

        if (CheckSwitch.isEnabled() && getSecretKey() == null) {
            throw new JSONException("secretKey null.");
        } else {
            jsonObject.put("secretKey", getSecretKey());
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        // Falls back to Object's identity string when serialization throws, for example on a null
        // key with checks enabled.
        String string = super.toString();
        try {
            string = toJsonObject().toString();
        } catch (Exception e) {
        }
        return string;
    }
}
