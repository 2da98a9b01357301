/*
 * Holds voice-activity-detection settings and serializes them for two uses. The launch JSON
 * carries "enable" and "refDuration". The create JSON carries "enable", the resource path "res",
 * "speechLowSeek", "sampleRate" and "strip". The constructor fills defaults of strip false,
 * refDuration 10, speechLowSeek 60 and sampleRate 16000. It takes the resource path from
 * AIConfig's VAD resource, made absolute. Booleans go out as 1 or 0.
 */
package com.lanvatia.cube.pattern;

import com.lanvatia.AIConfig;
import com.lanvatia.cube.util.CheckSwitch;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class Vad {

    private long refDuration;

    private boolean strip;

    public boolean getStrip() {
        return strip;
    }

    public void setStrip(boolean strip) {
        this.strip = strip;
    }

    public long getRefDuration() {
        return refDuration;
    }

    public void setRefDuration(long refDuration) {
        this.refDuration = refDuration;
    }

    private int sampleRate;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    private int speechLowSeek;

    public int getSpeechLowSeek() {
        return speechLowSeek;
    }

    public void setSpeechLowSeek(int speechLowSeek) {
        this.speechLowSeek = speechLowSeek;
    }

    private boolean vadEnable;

    public boolean isVadEnable() {
        return vadEnable;
    }

    public void setVadEnable(boolean vadEnable) {
        this.vadEnable = vadEnable;
    }

    private String vadPath;

    public String getVadPath() {
        return vadPath;
    }

    public void setVadPath(String vadPath) {
        this.vadPath = vadPath;
    }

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

    public Vad(boolean vadEnable) {
        setStrip(false);
        setRefDuration(10);
        setVadEnable(vadEnable);
        setSpeechLowSeek(60);
        setSampleRate(16000);
        // With no VAD resource configured, vadPath stays null. getAbsolutePath resolves a relative
        // value such as "vad.bin" against the process working directory.
        if (getConfig().getVadRes() != null)
            setVadPath(new File(getConfig().getVadRes()).getAbsolutePath());
    }

    public JSONObject toLaunchJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("enable", isVadEnable() ? 1 : 0);
        jsonObject.put("refDuration", getRefDuration());
        return jsonObject;
    }

    public JSONObject toCreateJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("enable", isVadEnable() ? 1 : 0);
        // The null-path check applies only when VAD is enabled and CheckSwitch is on. Otherwise a
        // null path reaches put, and org.json omits the "res" key.
        if (CheckSwitch.isEnabled() && isVadEnable() && getVadPath() == null) {
            throw new JSONException("vad not exist!");
        } else {
            jsonObject.put("res", getVadPath());
        }
        jsonObject.put("speechLowSeek", getSpeechLowSeek());
        jsonObject.put("sampleRate", getSampleRate());
        // The double negation still maps true to 1 and false to 0.
        jsonObject.put("strip", ! getStrip() ? 0 : 1);
        return jsonObject;
    }

}
