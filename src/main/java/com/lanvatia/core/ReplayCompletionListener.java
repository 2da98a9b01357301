/*
 * When the media player reports completion, logs a ClassName.method(File:line) line, taking the
 * line number from the stack frame at the executor's medStackIndex. It then calls finish2 on the
 * assignment captured at construction. The MediaPlayer argument is ignored, so it finishes only
 * the assignment it was built with.
 */
package com.lanvatia.core;

import android.media.MediaPlayer;

import com.lanvatia.cube.Assignment;

/**
 * 播放监听回调句柄<br>
 * 用于在媒体播放完成事件中调用当前分配对象
 * <code>Assignment</code>的<code>finish2</code>方法.
 *
 */
class ReplayCompletionListener implements MediaPlayer.OnCompletionListener {

    final CoreExecutor executor;
    final String className;
    final String methodName;
    final String fileName;
    final Assignment assignment;
    ReplayCompletionListener(CoreExecutor executor,
                               String className, String methodName, String fileName,
                               Assignment assignment) {
        this.executor = executor;
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.assignment = assignment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        int fileLineNum = Thread.currentThread().getStackTrace()[executor.medStackIndex]
                .getLineNumber();
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append(className + "." + methodName).append(
                "(" + fileName + ":" + fileLineNum + ")");

        infoBuilder.append(" media player complete.");
        com.lanvatia.cube.util.logger.CoreLogger.info(null, infoBuilder.toString());
        // Runs after logging, so finish2 is skipped if building the log line throws.
        assignment.finish2();
    }

}
