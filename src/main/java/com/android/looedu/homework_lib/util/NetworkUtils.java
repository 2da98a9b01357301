/*
 * Reports the current connection as WiFi, some other connected network, or none. It reads this
 * from the active network info of ConnectivityManager.
 */
package com.android.looedu.homework_lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_MOBILE,// 非WiFi的其他连接
        NETWORK_NO
    }

    /**
     * 当前的网络类型：WiFi、其他连接或无网络
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network and an active network that is not yet connected both count as no
        // network.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // Every connected type other than WiFi, not only cellular, lands here.
        return NetworkType.NETWORK_MOBILE;
    }
}
