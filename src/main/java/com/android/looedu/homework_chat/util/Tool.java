package com.android.looedu.homework_chat.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Tool {

    /**
     * Shows a short toast; callable from any thread (XmppLoadThread.load calls it), the toast is
     * shown on the main thread.
     */
    public static void initToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
