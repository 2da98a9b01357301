package com.lanvatia.core;

import android.content.Context;
import android.media.MediaPlayer;

import com.lanvatia.AIConfig;
import com.lanvatia.AIEngineProxy;
import com.lanvatia.core.mini.Core;
import com.lanvatia.core.mini.CoreImpl;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;
import com.lanvatia.media.AIRecorder;
import com.lanvatia.media.OnReplayListener;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The core service's executor: loads engines (through CoreImpl), and starts the record, replay
 * and synthesis of the assignment at the head of the service's queue.
 */
final class CoreExecutor {

    /**
     * Set when the recorder failed; the engine's messages are then no longer forwarded.
     */
    volatile boolean recorderFailed;

    /**
     * The stack frame named in the log lines: 2 is the caller of the method asking.
     */
    int medStackIndex = 2;

    private final CoreImpl core = new CoreImpl();

    // the load under way
    private Context context;
    private CoreCreateParam param;
    private Core.LoadResultListener loadCallback;

    /**
     * Loads the engine of param and reports to callback: phase 0 with the Engine, or an error code
     * with its ErrorCode.ErrorMsg (also when the engine library created no engine).
     */
    void load(Context context, CoreCreateParam param, Core.LoadResultListener callback) {
        this.context = context;
        this.param = param;
        this.loadCallback = callback;
        new ResourceLoadRunnable(this, param).run();
    }

    /**
     * The core types the engine is to support: those of the native resources, or every type for a
     * cloud engine (no resources).
     */
    private List coreTypesOf(List resources) {
        List coreTypes = new ArrayList();
        if (resources == null) {
            Collections.addAll(coreTypes, CoreType.values());
        } else {
            for (Object resource : resources) {
                coreTypes.add(((NativeResource) resource).getCoreType());
            }
        }
        return coreTypes;
    }

    static List accessCoreTypesOf(CoreExecutor executor, List resources) {
        return executor.coreTypesOf(resources);
    }

    /**
     * Goes on with the load under way once the core types are known.
     */
    void loadWithCoreTypes(List coreTypes) {
        final CoreCreateParam createParam = param;
        final Core.LoadResultListener callback = loadCallback;
        createParam.setSupportCoreTypes(coreTypes);
        core.load(context, createParam, new Core.LoadCallback() {
            @Override
            public void onLoad(int state, Object... args) {
                if (state == 0 && args[0] == null) {
                    int errorCode = createParam.isOnline() ? 960011 : 961011;
                    callback.onLoadResult(errorCode, ErrorCode.getErrorMsg(errorCode, 2));
                } else {
                    callback.onLoadResult(state, args);
                }
            }
        });
    }

    /**
     * Record start: starts the engine with param, then records into a new record file of the
     * assignment and feeds the recording to the engine; the engine's messages go to the
     * assignment.
     */
    void recordStart(Context context, Engine engine, CoreLaunchParam param, OnLaunchProcessListener listener,
           AIRecorder recorder) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[medStackIndex];
        recorderFailed = false;
        Assignment assignment = CoreService.getInstance().peekAssignment();
        RecordFile recordFile = new RecordFile(AIConfig.getInstance().getRecordFilePath(),
                System.currentTimeMillis() + ".mp3");
        assignment.setRecordFile(recordFile);
        assignment.setRecorder(recorder);
        listener.onBeforeLaunch(assignment.getExpiration());

        int rt;
        try {
            rt = AIEngineProxy.aiengineStart(engine, param.getCoreLaunchParams(), new RecordEngineCallback(this, assignment));
        } catch (JSONException e) {
            Logger2.error(e, "record start params error, assignment is " + assignment);
            rt = -1;
        }
        if (rt != 0) {
            listener.onError(962010, ErrorCode.getErrorMsg(962010, 2));
            assignment.finish();
            return;
        }
        engine.setRunning(true);
        assignment.prepare();
        assignment.countdown();

        recorder.reset();
        recorder.start(recordFile.getRecordFile(), new RecordListener(this, caller.getClassName(),
                caller.getMethodName(), caller.getFileName(), listener, engine));
    }

    /**
     * Plays file back for the assignment; its end finishes the assignment.
     */
    void replayStart(Context context, File file, OnReplayListener listener) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[medStackIndex];
        Assignment assignment = CoreService.getInstance().peekAssignment();
        assignment.setOnReplayListener(listener);
        MediaPlayer player = new MediaPlayer();
        assignment.setMediaPlayer(player);
        player.setOnCompletionListener(new ReplayCompletionListener(this, caller.getClassName(), caller.getMethodName(),
                caller.getFileName(), assignment));
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.start();
        } catch (IOException e) {
            Logger2.error(e, "replay failed, assignment is " + assignment);
            assignment.finish2();
        }
    }

    /**
     * Starts a synthesis with param; the engine's messages go to the assignment.
     */
    void synthStart(Context context, Engine engine, CoreLaunchParam param, OnSyntheProcessListener listener) {
        Assignment assignment = CoreService.getInstance().peekAssignment();
        assignment.setOnSyntheProcessListener(listener);
        int rt;
        try {
            rt = AIEngineProxy.aiengineStart(engine, param.getCoreLaunchParams(), new SynthEngineCallback(this, assignment));
        } catch (JSONException ex) {
            Logger2.error(ex, "synth start params error, assignment is " + assignment);
            rt = -1;
        }
        if (rt != 0) {
            listener.onAfterSynthe(962010, null, null);
            assignment.finish();
            return;
        }
        engine.setRunning(true);
    }
}
