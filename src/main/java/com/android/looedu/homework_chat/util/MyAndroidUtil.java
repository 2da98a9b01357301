package com.android.looedu.homework_chat.util;

import com.android.looedu.homework_chat.constant.MyApplication;

public class MyAndroidUtil {

    /**
     * Removes a saved value from the chat module's preferences.
     */
    public static void removeXml(String key) {
        MyApplication.sharedPreferences.edit().remove(key).commit();
    }
}
