/*
 * Decides for each message, by msgType alone, whether it reaches the assignment, and returns 0
 * whichever branch runs.
 */
package com.lanvatia.core;

import android.util.Log;

import com.lanvatia.AIEngine;
import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.output.JsonMessage;

import java.util.concurrent.TimeUnit;

/**
 * 合成过程中的引擎消息回调处理句柄
 * <p>
 * 二进制音频消息只记录日志, 其余消息作为JSON消息送入分配对象<code>Assignment</code>的消息缓冲队列中.
 * </p>
 *
 */
class SynthEngineCallback implements AIEngine.aiengine_callback {

    final CoreExecutor executor;
    final Assignment assignment;

    SynthEngineCallback(CoreExecutor executor, Assignment assignment) {
        this.executor = executor;
        this.assignment = assignment;
    }

    @Override
    public int run(byte[] userData, int msgType, byte[] data, int dataSize) {
        // Binary payloads are not stored here, so synthesized audio never reaches the assignment's
        // queue through this callback; only a fixed debug line is logged.
        if (msgType == AIEngineProxy.AIENGINE_MESSAGE_TYPE_BIN) {// recv synth output data
            Log.d("CoreExecutor", "syn receive audio.");
        } else {// recv synth json message
            JsonMessage jsonMsg = new JsonMessage(userData, data, dataSize,
                    assignment);
            // Waits up to 1000 ms, as the recording callback does, and offerMessage's result is
            // not checked. Unlike that callback, there is no recorderFailed check.
            assignment.offerMessage(jsonMsg, 1000, TimeUnit.MILLISECONDS);
        }

        return 0;
    }
}
