package com.lanvatia.core;

import android.media.MediaPlayer;

import com.lanvatia.cube.Assignment;

/**
 * 播放监听回调句柄<br>
 * 用于在媒体播放完成事件中调用当前分配对象
 * <code>Assignment</code>的<code>finish2</code>方法.
 *
 */
class d implements MediaPlayer.OnCompletionListener {

    final CoreExecutor q;
    final String r;
    final String s;
    final String t;
    final Assignment p;
    d(CoreExecutor executor,
                               String className, String methodName, String fileName,
                               Assignment assignment) {
        this.q = executor;
        this.r = className;
        this.s = methodName;
        this.t = fileName;
        this.p = assignment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The caller's line number is read from the stack at the executor's medStackIndex for the
        // log entry.
        int fileLineNum = Thread.currentThread().getStackTrace()[q.medStackIndex]
                .getLineNumber();
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append(r + "." + s).append(
                "(" + t + ":" + fileLineNum + ")");

        infoBuilder.append(" media player complete.");
        com.lanvatia.cube.util.logger.CoreLogger.info(null, infoBuilder.toString());
        // Ends the assignment only after the completion has been logged.
        p.finish2();
    }

}
