/*
 * Engine callback used while recording. Every message, whatever its msgType, is wrapped with
 * userData and the captured assignment into a JsonMessage and offered to that assignment, unless
 * the executor's recorderFailed flag is set. It returns 0 in all cases.
 */
package com.lanvatia.core;

import android.util.Log;

import com.lanvatia.AIEngine;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.output.JsonMessage;

import java.util.concurrent.TimeUnit;

/**
 * 引擎消息回调处理句柄<br>
 * 用于将<code>aiengine_callback.run</code>方法接收到的消息内容输出到
 * 分配对象<code>Assignment</code>的消息缓冲队列中.
 *
 */
class RecordEngineCallback implements AIEngine.aiengine_callback {

    final CoreExecutor executor;
    final Assignment assignment;

    RecordEngineCallback(CoreExecutor executor, Assignment assignment) {
        this.executor = executor;
        this.assignment = assignment;
    }

    @Override
    public int run(byte[] userData, int msgType, byte[] data, int dataSize) {
        Log.e("CoreExecutor", "engine callback at " + System.currentTimeMillis());

        // 录音出错后不再转发消息
        if (executor.recorderFailed == false) {
            JsonMessage jsonMsg = new JsonMessage(userData, data, dataSize,
                    assignment);
            // Waits up to 1000 ms, and the result of offerMessage is not checked.
            assignment.offerMessage(jsonMsg, 1000, TimeUnit.MILLISECONDS);

        }

        return 0;
    }
}
