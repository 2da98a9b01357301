package com.lanvatia.core;

import android.content.Context;
import android.util.Log;

import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.AssignmentRunnable;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;

/**
 * 录音任务的执行体
 *
 */
class j extends AssignmentRunnable {

    final CoreService O;
    final String r;
    final String s;
    final String t;
    final Context P;
    final CoreLaunchParam S;
    final OnLaunchProcessListener u;
    j(CoreService service, Assignment assignment,
                             Engine engine, String className, String methodName,
                             String fileName, Context context,
                             CoreLaunchParam param, OnLaunchProcessListener listener) {
        super(assignment, engine);
        this.O = service;
        this.r = className;
        this.s = methodName;
        this.t = fileName;
        this.P = context;
        this.S = param;
        this.u = listener;
    }

    @Override
    public void poll() {
        Log.i("CoreService", "record assignment runnable poll "
                + O.peekAssignment());
        // The assignment is removed from the queue before the poll is logged.
        O.pollAssignment();

        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[O.medStackIndex]
                .getLineNumber();
        msgBuilder.append(r + "." + s).append(
                "(" + t + ":" + fileLineNum + ")");

        msgBuilder.append(" record assignment polled, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.info(null, msgBuilder.toString());
    }


    @Override
    public void run() {
        Log.i("CoreService", "record assignment runnable run");

        // log tag
        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[O.medStackIndex]
                .getLineNumber();
        msgBuilder.append(r + "." + s).append(
                "(" + t + ":" + fileLineNum + ")");

        msgBuilder.append(" record assignment runnable runing, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.info(null, msgBuilder.toString());

        // record start
        O.executor.recordStart(P, getEngine(), S, u, O.recorder);

        // The record file path is kept on the service only when both the assignment and its record
        // file exist.
        if (getAssignment() != null) { // remember the record file
            RecordFile record = getAssignment().getRecordFile();
            if (record != null) {
                O.lastRecordFile = record.getRecordFile();
            }
        }
    }
}
