/*
 * Connects the recorder to the engine and the launch listener. Each recorded chunk is fed to the
 * engine, volume readings pass straight to the listener, and recorder errors are logged with a
 * ClassName.method(File:line) prefix whose line number comes from the executor's medStackIndex
 * frame. Only the two codes in the switch set the executor's recorderFailed flag, which
 * RecordEngineCallback checks before forwarding engine messages. Only those two codes reach the
 * listener.
 */
package com.lanvatia.core;

import android.util.Log;

import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.media.OnRecordListener;

/**
 * 录音机监听适配处理句柄<br>
 * <ul>
 * <li>1. 录音过程中返回录音过程中遇到的错误</li>
 * <li>2. 录音过程中返回实时音量大小</li>
 * <li>3. 将录音过程中录制到的音频送入评测引擎中</li>
 * </ul>
 * <p>
 * 用于将录音时的音量、错误信息输出到回调监听对象<code>OnLaunchProcessListener</code>中.
 * 用于将录音得到的数据输出到引擎实例<code>Engine</code>中.
 * </p>
 *
 */
class RecordListener implements OnRecordListener {

    final CoreExecutor executor;
    final String className;
    final String methodName;
    final String fileName;
    final OnLaunchProcessListener listener;
    final Engine engine;

    RecordListener(CoreExecutor executor, String className,
                          String methodName, String fileName, OnLaunchProcessListener listener,
                          Engine engine) {
        this.executor = executor;
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.listener = listener;
        this.engine = engine;
    }

    @Override
    public void onError(int errorCode, ErrorCode.ErrorMsg errorMsg) {
        Log.e("CoreExecutor", "errorCode->" + errorCode + "errorMsg->" + errorMsg);

        // log tag
        StringBuilder infoBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[executor.medStackIndex]
                .getLineNumber();
        infoBuilder.append(className + "." + methodName).append(
                "(" + fileName + ":" + fileLineNum + ")");

        // errorMsg must be non-null, since its description is read for the log.
        infoBuilder.append(" record assignment recorder error, "
                + errorMsg.getDescription());
        com.lanvatia.cube.util.logger.CoreLogger.error(null, infoBuilder.toString());

        switch (errorCode) {
            case 923010:
            case 923011:
                // The flag is set before the listener is told, and nothing in this class clears
                // it.
                executor.recorderFailed = true;
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 返回当前录音音量大小
     *
     * @param volume
     */
    @Override
    public void onRealTimeVolume(double volume) {

        // Requires a non-null listener here, whereas onError tolerates a null one.
        listener.onRealTimeVolume(volume);
    }

    /**
     * 将录制到的音频数据送入引擎
     */
    @Override
    public void callback(byte[] data, int offset, int length) {
        // Feeds the engine synchronously, on whatever thread the recorder calls back on.
        AIEngineProxy.aiengineFeed(engine, data, length);
    }

}
