/*
 * Stand-in for the GeTui push SDK's com.igexin.sdk.PushService (the SDK is not served by any registry):
 * the push service the app subclasses (GeTuiLocalService) and hands to PushManager.initialize. There is
 * no push server to connect to, so it only runs as a started service that nothing binds to.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
