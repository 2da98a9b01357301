/*
 * Installs itself as the process-wide handler for uncaught exceptions. It writes each crash to a
 * timestamped file in the crash directory, then kills the process after a pause. The constructor
 * saves the previous default handler before replacing it. saveCrashInfoToFile is static and
 * package-visible, so code in this package can log a throwable without crashing.
 */
package com.android.looedu.homework_lib.util;

import android.content.Context;

import com.android.looedu.homework_lib.BaseContents;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * 记录程序crash
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Suffix added after the millisecond timestamp to form each log file's name.
     */
    static final String LOG_NAME = ".crash";

    //系统默认的uncaught exception 处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // 程序的context对象
    private Context mContext;

    /**
     * The previous handler must be read before setDefaultUncaughtExceptionHandler(this) runs, or
     * it would refer to this object.
     */
    public CrashHandler(Context context) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true for every input, so the else branch runs. The log is
        // written, the thread sleeps 3000 ms, and the process is killed. System.exit runs only if
        // killProcess has not already ended it.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null)
            return true;
        saveCrashInfoToFile(ex);
        return true;
    }

    static void saveCrashInfoToFile(Throwable ex) {
        FileWriter writer = null;
        try {
            // Only this throwable's own message and frames are written, not its causes or
            // suppressed exceptions.
            StackTraceElement[] stackArray = ex.getStackTrace();
            String message = ex.getMessage();
            String logName = System.currentTimeMillis() + "";
            String filePathName = BaseContents.getCrashDir() + logName + LOG_NAME;
            File logFile = new File(filePathName);

            // Creates the crash directory on first use, so the FileWriter below can open the file.
            if (!logFile.getParentFile().exists()) {
                logFile.getParentFile().mkdirs();
            }

            writer = new FileWriter(logFile, true);
            writer.write(TimeUtil.formatForReport(new Date()) + "\r\n\r\n");
            // A null message is written as the text "null".
            writer.write(message + "\r\n");
            for (int i = 0; i < stackArray.length; i++) {
                writer.write(stackArray[i].toString() + "\r\n");
            }
            writer.write("\r\n");

            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
