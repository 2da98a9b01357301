/*
 * Stand-in for Tencent app-store (YYB) self-update SDK's com.tencent.tmselfupdatesdk.ITMSelfUpdateListener
 * (not served by any registry): the callbacks the app registers with TMSelfUpdateManager.init.
 */
package com.tencent.tmselfupdatesdk;

import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

public interface ITMSelfUpdateListener {

    void onDownloadAppStateChanged(int iAppState, int iErrorCode, String sMessage);

    void onDownloadAppProgressChanged(long iAppdownlaodedSize, long iAppTotalSize);

    void onUpdateInfoReceived(TMSelfUpdateUpdateInfo tmSelfUpdateUpdateInfo);
}
