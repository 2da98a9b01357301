/*
 * A broadcast receiver whose constructor and onReceive are both empty, so each broadcast it
 * receives is ignored.
 */
package com.android.looedu.homework.app.stu_homework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeepReceiver extends BroadcastReceiver {
    public KeepReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
