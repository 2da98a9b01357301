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
class l extends AssignmentRunnable {

    final CoreService O;
    final String r;
    final String s;
    final String t;
    final Context P;
    final Engine v;
    final CoreLaunchParam S;
    final OnSyntheProcessListener V;


    l(CoreService service, Assignment assignment,
                            String className, String methodName, String fileName,
                            Context context, Engine engine, CoreLaunchParam param,
                            OnSyntheProcessListener listener) {
        super(assignment);
        this.O = service;
        this.r = className;
        this.s = methodName;
        this.t = fileName;
        this.P = context;
        this.v = engine;
        this.S = param;
        this.V = listener;
    }

    @Override
    public void poll() {
        Log.i("CoreService", "synth assignment runnable poll "
                + O.peekAssignment());

        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[O.medStackIndex]
                .getLineNumber();
        msgBuilder.append(r + "." + s).append(
                "(" + t + ":" + fileLineNum + ")");

        msgBuilder.append("  syn assignment polled, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.debug(null, msgBuilder.toString());

        // Removed from the queue after the log entry is written.
        O.pollAssignment();
    }

    @Override
    public void run() {
        Log.i("CoreService", "synth assignment runnable run");

        StringBuilder msgBuilder = new StringBuilder();
        int fileLineNum = Thread.currentThread().getStackTrace()[O.medStackIndex]
                .getLineNumber();
        msgBuilder.append(r + "." + s).append(
                "(" + t + ":" + fileLineNum + ")");

        msgBuilder.append("  syn assignment runnable running, assignment is "
                + getAssignment());
        com.lanvatia.cube.util.logger.CoreLogger.info(null, msgBuilder.toString());

        // Synthesis uses the engine passed in at construction.
        O.executor.synthStart(P, v, S, V);
    }

}
