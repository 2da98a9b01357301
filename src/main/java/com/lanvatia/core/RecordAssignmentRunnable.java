/*
 * Executes a recording assignment. run logs a ClassName.method(File:line) line and asks the
 * service's executor to start recording with the engine, parameters, listener and the service's
 * recorder. It then stores the assignment's record file on the service as lastRecordFile. poll
 * calls the service's pollAssignment and logs which assignment was polled. The line number in each
 * log is read at log time from the current thread's stack frame at service.medStackIndex.
 */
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
class RecordAssignmentRunnable extends AssignmentRunnable {

    final CoreService service;
    final String className;
    final String methodName;
    final String fileName;
    final Context context;
    final CoreLaunchParam param;
    final OnLaunchProcessListener listener;
    RecordAssignmentRunnable(CoreService service, Assignment assignment,
                             Engine engine, String className, String methodName,
                             String fileName, Context context,
                             CoreLaunchParam param, OnLaunchProcessListener listener) {
        // Unlike the replay and synth runnables, the engine goes to the superclass, and run
        // fetches it back with getEngine.
        super(assignment, engine);
        this.service = service;
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.context = context;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public void poll() {
        Log.i("CoreService", "record assignment runnable poll "
                + service.peekAssignment());
        // pollAssignment runs before the log line is built, so it has already run even if the
        // logging below throws. The replay and synth runnables log first.
        service.pollAssignment();

        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[service.medStackIndex]
                .getLineNumber();
        msgBuilder.append(className + "." + methodName).append(
                "(" + fileName + ":" + fileLineNum + ")");

        msgBuilder.append(" record assignment polled, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.info(null, msgBuilder.toString());
    }


    @Override
    public void run() {
        Log.i("CoreService", "record assignment runnable run");

        // log tag
        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[service.medStackIndex]
                .getLineNumber();
        msgBuilder.append(className + "." + methodName).append(
                "(" + fileName + ":" + fileLineNum + ")");

        msgBuilder.append(" record assignment runnable runing, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.info(null, msgBuilder.toString());

        // record start
        service.executor.recordStart(context, getEngine(), param, listener, service.recorder);

        // Reached only after recordStart returns. lastRecordFile changes only when both the
        // assignment and its record file are non-null; otherwise the previous value stays.
        if (getAssignment() != null) { // remember the record file
            RecordFile record = getAssignment().getRecordFile();
            if (record != null) {
                service.lastRecordFile = record.getRecordFile();
            }
        }
    }
}
