/*
 * Opens a local file with an installed app that handles its MIME type. Both public methods go
 * through startView and differ only in whether a toast appears when no app can take the file.
 */
package com.android.looedu.homework_lib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

/**
 * 用系统中能打开该类型文件的应用打开本地文件
 */
public class OpenFileUtils {

    /**
     * 打开文件，没有可打开的应用时提示
     */
    public static void openFile(Context context, File file) {
        if (!startView(context, file)) {
            Toast.makeText(context, "没有找到可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开文件，没有可打开的应用时不提示
     */
    public static void openFileWithNoMsg(Context context, File file) {
        startView(context, file);
    }

    private static boolean startView(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context may be an application or service context rather than an activity, and
        // starting an activity from such a context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context,
                    "com.android.looedu.homework.app.fileprovider." + context.getPackageName(), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(file));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        }
        return type == null ? "*/*" : type;
    }
}
