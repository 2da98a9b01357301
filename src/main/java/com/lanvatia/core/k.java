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
class k extends AssignmentRunnable {

    final CoreService O;
    final String r;
    final String s;
    final String t;
    final Context P;
    final File T;
    final OnReplayListener U;

    k(CoreService service, Assignment assignment,
                             String className, String methodName, String fileName,
                             Context context, File file, OnReplayListener listener) {
        super(assignment);
        this.O = service;
        this.r = className;
        this.s = methodName;
        this.t = fileName;
        this.P = context;
        this.T = file;
        this.U = listener;
    }

    @Override
    public void poll() {
        Log.i("CoreService", "replay assignment runnable poll "
                + O.peekAssignment());

        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[O.medStackIndex]
                .getLineNumber();
        msgBuilder.append(r + "." + s).append(
                "(" + t + ":" + fileLineNum + ")");

        msgBuilder.append(" replay assignment polled, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.debug(null, msgBuilder.toString());

        // Here the assignment is removed after logging, unlike the record runnable.
        O.pollAssignment();
    }

    @Override
    public void run() {
        Log.i("CoreService", "replay assignment runnable run");

        // log tag
        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[O.medStackIndex]
                .getLineNumber();
        msgBuilder.append(r + "." + s).append(
                "(" + t + ":" + fileLineNum + ")");

        msgBuilder.append(" replay assignment runnable runing, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.info(null, msgBuilder.toString());

        // Replay uses no engine; it plays the given file through the service's media handler.
        O.executor.replayStart(P, T, U);
    }
}
