/*
 * Executes a synthesis assignment. run logs a ClassName.method(File:line) line and asks the
 * service's executor to start synthesis with the stored context, engine, launch parameters and
 * listener. poll logs at debug level, then calls the service's pollAssignment. Line numbers come
 * from the current thread's stack frame at service.medStackIndex, and the class, method and file
 * names are those captured at construction.
 */
package com.lanvatia.core;

import android.content.Context;
import android.util.Log;

import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.AssignmentRunnable;
import com.lanvatia.cube.param.CoreLaunchParam;

/**
 * 合成任务的执行体
 *
 */
class SynthAssignmentRunnable extends AssignmentRunnable {

    final CoreService service;
    final String className;
    final String methodName;
    final String fileName;
    final Context context;
    final Engine engine;
    final CoreLaunchParam param;
    final OnSyntheProcessListener listener;


    SynthAssignmentRunnable(CoreService service, Assignment assignment,
                            String className, String methodName, String fileName,
                            Context context, Engine engine, CoreLaunchParam param,
                            OnSyntheProcessListener listener) {
        // Only the assignment goes to the superclass. The engine is kept in this class's own field
        // and passed to synthStart directly, unlike RecordAssignmentRunnable, which reads it back
        // through getEngine.
        super(assignment);
        this.service = service;
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.context = context;
        this.engine = engine;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public void poll() {
        Log.i("CoreService", "synth assignment runnable poll "
                + service.peekAssignment());

        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[service.medStackIndex]
                .getLineNumber();
        msgBuilder.append(className + "." + methodName).append(
                "(" + fileName + ":" + fileLineNum + ")");

        msgBuilder.append("  syn assignment polled, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.debug(null, msgBuilder.toString());

        // Polled after logging, as in ReplayAssignmentRunnable, so a failure while logging leaves
        // pollAssignment uncalled.
        service.pollAssignment();
    }

    @Override
    public void run() {
        Log.i("CoreService", "synth assignment runnable run");

        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[service.medStackIndex]
                .getLineNumber();
        msgBuilder.append(className + "." + methodName).append(
                "(" + fileName + ":" + fileLineNum + ")");

        msgBuilder.append("  syn assignment runnable running, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.info(null, msgBuilder.toString());

        service.executor.synthStart(context, engine, param, listener);
    }

}
