/*
 * Reads the current mobile and Wi-Fi connection state when a broadcast arrives and sends a new app
 * broadcast with action NET_CHANGE, whose NET_TYPE int extra holds one of four values. Other parts
 * of the app can listen for NET_CHANGE instead of querying ConnectivityManager themselves.
 */
package com.android.looedu.homework.app.stu_homework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态变化的广播接收者
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {
    /**
     * 网络变化的action
     */
    public static final String NET_CHANGE = "com.android.looedu.homework.app.stu_homework.net_change";
    /**
     * 网络状态变化的类型
     */
    public static final String NET_TYPE = "com.android.looedu.homework.app.stu_homework.net_type";

    /**
     * NETTED is sent only when mobile and Wi-Fi are both connected; one connection gives
     * MOBILE_NET or WIFI_NET instead.
     */
    public static final int NO_NET = 0;    // 无网络
    public static final int NETTED = 1;    //有网络
    public static final int MOBILE_NET = 2;   // 代表GPRS或WAP连接上
    public static final int WIFI_NET = 3;  // 代表WiFi连接上

    public NetWorkChangeReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The incoming intent is not read; the state comes entirely from ConnectivityManager at
        // the moment the broadcast is received.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取移动网络和WiFi的连接信息
        NetworkInfo mobNet = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNet = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Each flag is false when its info is null or not connected.
        boolean mobConnected = null != mobNet && mobNet.isConnected();
        boolean wifiConnected = null != wifiNet && wifiNet.isConnected();
        // A null network info, such as on a device without mobile data, counts as not connected;
        // only when both are null is nothing broadcast.
        if (null != mobNet || null != wifiNet) {
            // 都没连接, 无网络
            if (!mobConnected && !wifiConnected) {
                Intent netIntent = new Intent(NET_CHANGE);
                netIntent.putExtra(NET_TYPE, NO_NET);

                context.sendBroadcast(netIntent); // 发送网络变化广播
            } else if (mobConnected || wifiConnected) {
                // 其中一个连接, 有网络
                Intent netIntent = new Intent(NET_CHANGE);
                // For example mobile connected and Wi-Fi not gives MOBILE_NET (2); both connected
                // reaches the else and gives NETTED (1).
                if (mobConnected && !wifiConnected) {//移动网络方式连接
                    netIntent.putExtra(NET_TYPE, MOBILE_NET);
                } else if (!mobConnected && wifiConnected) {//wifi网络方式连接
                    netIntent.putExtra(NET_TYPE, WIFI_NET);
                } else {
                    netIntent.putExtra(NET_TYPE, NETTED);

                }
                context.sendBroadcast(netIntent); // 发送网络变化广播
            }
        }
    }
}
