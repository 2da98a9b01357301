package com.lanvatia;

import com.lanvatia.core.CoreConfig;

/**
 * The SDK's settings, one instance for the process: the app key and secret key, the user, the
 * provision file and the folders of the engine resources and of the recordings.
 */
public final class AIConfig {

    /**
     * Created on first use and kept for the process.
     */
    private static AIConfig instance;

    /**
     * No setter checks its value; null is kept as given and only read back.
     */
    private String appKey;
    private String secretKey;
    private String userId;
    private String provisionFile;
    private String resdirectory;
    private String recordFilePath;
    private String downloadFilePath;
    private String vadRes;
    private boolean improveScore;

    private AIConfig() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized AIConfig getInstance() {
        if (instance == null) {
            instance = new AIConfig();
        }
        return instance;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Switches the SDK's own logging (Logger2) on or off.
     */
    public void setDebugEnable(boolean debugEnable) {
        // Writes a static flag in CoreConfig, so it applies to the whole process, not to this
        // instance.
        CoreConfig.debugEnabled = debugEnable;
    }

    public String getProvisionFile() {
        return provisionFile;
    }

    public void setProvisionFile(String provisionFile) {
        this.provisionFile = provisionFile;
    }

    public String getResdirectory() {
        return resdirectory;
    }

    public void setResdirectory(String resdirectory) {
        this.resdirectory = resdirectory;
    }

    /**
     * The folder the recordings made for scoring are written to.
     */
    public String getRecordFilePath() {
        // a.a names each recording "<current ms>.mp3" in this folder, so it must be set before
        // recordStart.
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    /**
     * The VAD resource file; null while none is configured.
     */
    public String getVadRes() {
        // There is no setter in this class, so it is only ever null here.
        return vadRes;
    }

    /**
     * Whether ScorePostProcess raises low character scores; off.
     */
    public boolean getImproveScroe() {
        // There is no setter in this class, so this always returns false here.
        return improveScore;
    }
}
