package com.android.looedu.homework_chat.constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application context and the preferences of the chat module, set once by ChatService.init.
 */
public class MyApplication {

    public static Context context;
    public static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        MyApplication.context = context;
        sharedPreferences = context.getSharedPreferences("chat", Context.MODE_PRIVATE);
    }
}
