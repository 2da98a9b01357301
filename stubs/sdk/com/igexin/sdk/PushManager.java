/*
 * Stand-in for the GeTui push SDK's com.igexin.sdk.PushManager (the SDK is not served by any registry).
 * A small working replacement with no push server behind it: it keeps this install's client id
 * (a UUID made once and kept in the app's shared preferences), starts the push service class handed to
 * initialize() and remembers the GTIntentService subclass handed to registerPushIntentService().
 * sendMessage(Context, byte[]) is the push service's delivery of a message, which a test calls: it hands the
 * payload to the registered GTIntentService subclass's onReceiveMessageData as the push service would.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service (its PushService subclass). */
    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        try {
            context.startService(new Intent(context, userServiceClass));
        } catch (IllegalStateException e) {
            // the system refuses to start a service while the app is in the background
            e.printStackTrace();
        }
    }

    /** Remembers the GTIntentService subclass that receives the pushed messages. */
    public synchronized <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> userIntentService) {
        intentServiceClass = userIntentService;
    }

    /** This install's client id: made once, then kept in the app's shared preferences. */
    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        // This stub makes a random id on the device and keeps it, unlike GeTui, whose client id is
        // assigned by its push server once the client registers.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).commit();
        }
        return clientId;
    }

    /**
     * The stand-in's entry for a push message: creates the registered GTIntentService subclass and hands it
     * the payload through onReceiveMessageData, on the calling thread. Returns false when no intent service
     * has been registered (the message is then dropped, as the push service would).
     */
    public boolean sendMessage(Context context, byte[] payload) {
        Class<? extends GTIntentService> cls;
        synchronized (this) {
            cls = intentServiceClass;
        }
        if (cls == null) {
            return false;
        }
        GTIntentService service;
        try {
            service = cls.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
        service.onReceiveMessageData(context, new GTTransmitMessage(payload));
        return true;
    }
}
