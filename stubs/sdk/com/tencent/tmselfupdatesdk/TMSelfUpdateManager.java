/*
 * Stand-in for Tencent app-store (YYB) self-update SDK's com.tencent.tmselfupdatesdk.TMSelfUpdateManager
 * (not served by any registry). An app-store stand-in with no store behind it: checkSelfUpdate answers
 * "no update" (TMSelfUpdateUpdateInfo with status 0 and no new APK) through the listener given to init,
 * posted to the main thread as the store's answer would arrive. With no update there is nothing to
 * download, so startSelfUpdate does nothing.
 */
package com.tencent.tmselfupdatesdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

public class TMSelfUpdateManager {
    private static final TMSelfUpdateManager INSTANCE = new TMSelfUpdateManager();

    private ITMSelfUpdateListener selfUpdateListener;

    private TMSelfUpdateManager() {
    }

    public static TMSelfUpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the listener is kept here. The context, channel, YYB listener and extra are ignored,
     * though the SDK needs them to reach the store.
     */
    public synchronized void init(Context context, String channelId, ITMSelfUpdateListener selfUpdateListener,
                                  YYBDownloadListener yybDownloadListener, Bundle extra) {
        this.selfUpdateListener = selfUpdateListener;
    }

    public synchronized void checkSelfUpdate() {
        final ITMSelfUpdateListener listener = selfUpdateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateInfoReceived(new TMSelfUpdateUpdateInfo());
            }
        });
    }

    public void startSelfUpdate(boolean useYYB) {
    }

    public synchronized void destroy() {
        selfUpdateListener = null;
    }
}
