package com.android.looedu.homework_chat.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Starts on creation: load() runs on a background thread (network work with the chat server), then
 * result() gets its return value on the main thread.
 */
public abstract class XmppLoadThread {

    public XmppLoadThread() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final Object o = load();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        result(o);
                    }
                });
            }
        }.start();
    }

    protected abstract Object load();

    protected abstract void result(Object o);
}
