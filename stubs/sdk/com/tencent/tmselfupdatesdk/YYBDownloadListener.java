/*
 * Stand-in for Tencent app-store (YYB) self-update SDK's com.tencent.tmselfupdatesdk.YYBDownloadListener
 * (not served by any registry): the callbacks about downloading the app store itself. The stand-in never
 * downloads it, so it never calls them.
 */
package com.tencent.tmselfupdatesdk;

public interface YYBDownloadListener {

    void onDownloadYYBStateChanged(String s, int i, int i1, String s1);

    void onDownloadYYBProgressChanged(String s, long l, long l1);

    void onCheckDownloadYYBState(String s, int i, long l, long l1);
}
