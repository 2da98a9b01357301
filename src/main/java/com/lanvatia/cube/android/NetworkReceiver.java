/*
 * Listens for connectivity broadcasts, asks the system for the active network and reports WIFI,
 * MOBILE or UNKNOWN to the one listener set through setListener. A report is made only for a
 * connected or connecting mobile or Wi-Fi network, or as UNKNOWN when there is no active network.
 * Other network types and other states produce no call. Nothing is reported while the listener is
 * null.
 */
package com.lanvatia.cube.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class NetworkReceiver extends BroadcastReceiver {

    private static final String TAG = "ConnectivityReceiver";

    public static final String ACTION_CONNECTIVITY_CHANGE = ConnectivityManager.CONNECTIVITY_ACTION;

    public interface NetworkChangeListener {
        void onNetworkChanged(NetworkType networkType);
    }

    public enum NetworkType {

        WIFI,

        MOBILE,

        UNKNOWN;

        /**
         * Delegates to Enum.valueOf, so the name must match a constant exactly, such as "WIFI".
         * Any other string throws IllegalArgumentException, and null throws NullPointerException.
         */
        public static NetworkType fromName(String name) {
            return NetworkType.valueOf(NetworkType.class, name);
        }
    }

    private NetworkChangeListener listener;

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive context->" + context + " intent->" + intent);

        if (intent.getAction() == ACTION_CONNECTIVITY_CHANGE) {
            // The reporting branches below each assign their own type, so this initial value is
            // never what reaches the listener.
            NetworkType type = NetworkType.MOBILE;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A null active network means no connection at all, which is reported as UNKNOWN in
            // the else branch.
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // States such as DISCONNECTED or SUSPENDED fall through without any callback,
                    // so the listener hears nothing for them.
                    if (info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.CONNECTING) {
                        type = NetworkType.MOBILE;
                        if (listener != null) {
                            listener.onNetworkChanged(type);
                        }
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.CONNECTING) {
                        type = NetworkType.WIFI;
                        if (listener != null) {
                            listener.onNetworkChanged(type);
                        }
                    }
                }
            } else {
                if (listener != null) {
                    listener.onNetworkChanged(NetworkType.UNKNOWN);
                }
            }
        }
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        // Always throws. Being final, it also keeps subclasses from making receivers cloneable
        // again.
        throw new CloneNotSupportedException();
    }
}
