package com.android.looedu.homework_lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. put and remove are saved at once (NewHomePresenter stores the file-server
 * URL without a commit()); commit() writes synchronously what is pending.
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "looedu_homework";

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    public SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // One editor for the object's whole life; each change is applied at once.
        mEditor = mPreferences.edit();
    }

    public String getStringValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int getIntValue(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putStringValue(String key, String value) {
        // apply() updates memory immediately and writes the disk in the background, so a read
        // right after sees the new value.
        mEditor.putString(key, value).apply();
    }

    public void putIntValue(String key, int value) {
        mEditor.putInt(key, value).apply();
    }

    public void removeValue(String key) {
        mEditor.remove(key).apply();
    }

    public void commit() {
        // Blocks until the disk write is done; its success result is dropped.
        mEditor.commit();
    }
}
