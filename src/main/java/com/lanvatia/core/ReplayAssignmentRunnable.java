/*
 * Executes a replay assignment. run logs a ClassName.method(File:line) line and asks the service's
 * executor to play the given file, reporting through the OnReplayListener. poll logs at debug
 * level which assignment was polled, then calls the service's pollAssignment. Line numbers come
 * from the current thread's stack frame at service.medStackIndex, while the class, method and file
 * names are fixed at construction.
 */
package com.lanvatia.core;

import android.content.Context;
import android.util.Log;

import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.AssignmentRunnable;
import com.lanvatia.media.OnReplayListener;

import java.io.File;

/**
 * 回放任务的执行体.
 *
 */
class ReplayAssignmentRunnable extends AssignmentRunnable {

    final CoreService service;
    final String className;
    final String methodName;
    final String fileName;
    final Context context;
    final File file;
    final OnReplayListener listener;

    ReplayAssignmentRunnable(CoreService service, Assignment assignment,
                             String className, String methodName, String fileName,
                             Context context, File file, OnReplayListener listener) {
        // Only the assignment goes to the superclass, since a replay needs no engine or launch
        // parameters.
        super(assignment);
        this.service = service;
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.context = context;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void poll() {
        Log.i("CoreService", "replay assignment runnable poll "
                + service.peekAssignment());

        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[service.medStackIndex]
                .getLineNumber();
        msgBuilder.append(className + "." + methodName).append(
                "(" + fileName + ":" + fileLineNum + ")");

        msgBuilder.append(" replay assignment polled, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.debug(null, msgBuilder.toString());

        // Called after the log line is written, the reverse of RecordAssignmentRunnable.poll, so a
        // failure while logging leaves pollAssignment uncalled.
        service.pollAssignment();
    }

    @Override
    public void run() {
        Log.i("CoreService", "replay assignment runnable run");

        // log tag
        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[service.medStackIndex]
                .getLineNumber();
        msgBuilder.append(className + "." + methodName).append(
                "(" + fileName + ":" + fileLineNum + ")");

        msgBuilder.append(" replay assignment runnable runing, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.info(null, msgBuilder.toString());

        // Playback is started with only the context, file and listener; no engine is involved.
        service.executor.replayStart(context, file, listener);
    }
}
