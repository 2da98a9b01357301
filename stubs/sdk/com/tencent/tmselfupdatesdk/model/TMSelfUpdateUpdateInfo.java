/*
 * Stand-in for Tencent app-store (YYB) self-update SDK's com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo
 * (not served by any registry): the answer of an update check. The stand-in store's only answer is
 * "no update": status 0 (the check finished) with a new APK size of 0, no download URL and no features.
 */
package com.tencent.tmselfupdatesdk.model;

public class TMSelfUpdateUpdateInfo {
    private int status;
    private long newApkSize;
    private long patchSize;
    private String updateDownloadUrl;
    private String newFeature;

    public int getStatus() {
        return status;
    }

    public long getNewApkSize() {
        return newApkSize;
    }

    public long getPatchSize() {
        return patchSize;
    }

    public String getUpdateDownloadUrl() {
        return updateDownloadUrl;
    }

    public String getNewFeature() {
        return newFeature;
    }
}
