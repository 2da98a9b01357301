package com.lanvatia.core;

import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;

import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.AssignType;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.android.NetworkReceiver;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.media.AIRecorder;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The SDK's entry, one instance for the process: creates engines (initCore) and scores
 * recordings with them (recordStart / recordStop). The work runs in order on one thread of the
 * service; the results come to the listeners.
 */
public final class CoreService {

    /**
     * Created lazily by getInstance.
     */
    private static CoreService instance;

    /**
     * The recorder of the scorings.
     */
    final AIRecorder recorder = new AIRecorder();

    /**
     * Loads the engines.
     */
    final CoreExecutor loader;

    /**
     * The assignments not yet done, the running one first.
     */
    final LinkedBlockingQueue<Assignment> assignments = new LinkedBlockingQueue<Assignment>();

    /**
     * Runs record, replay and synthesis.
     */
    final CoreExecutor executor;

    /**
     * The application context.
     */
    Context appContext;

    /**
     * The file of the last recording.
     */
    File lastRecordFile;

    /**
     * The stack frame named in the log lines: 2 is the caller of the method asking.
     */
    int medStackIndex = 2;

    /**
     * A single thread, so engine loads and record starts run one at a time in the order they were
     * asked for.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private NetworkReceiver receiver;
    private String deviceId;
    private NetworkReceiver.NetworkType netState;

    private CoreService() {
        // one executor loads the engines and runs the assignments
        executor = new CoreExecutor();
        // Loader and executor are one object, so load state and record state live in the same
        // CoreExecutor.
        loader = executor;
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized CoreService getInstance() {
        if (instance == null) {
            instance = new CoreService();
        }
        return instance;
    }

    /**
     * Creates the engine of param; listener gets it (onCompletion) or the error (onError), on the
     * service's thread.
     */
    public void initCore(Context context, CoreCreateParam param, OnCreateProcessListener listener) {
        // Read on the caller's thread before the work moves to the worker, so the logs name the
        // caller of initCore.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[medStackIndex];
        appContext = context.getApplicationContext();
        // Queued before the load, so the device id is read and the receiver registered before the
        // engine loads.
        worker.execute(new DeviceInfoRunnable(this, param.isOnline()));
        worker.execute(new EngineLoadRunnable(this, context, param, listener, caller.getClassName(),
                caller.getMethodName(), caller.getFileName()));
    }

    /**
     * Records and scores with engine for at most duration ms; stopped by recordStop or at the end
     * of the duration. listener gets the engine's messages and the record file.
     */
    public void recordStart(Context context, Engine engine, long duration, CoreLaunchParam param,
                            OnLaunchProcessListener listener) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[medStackIndex];
        Assignment assignment = new Assignment(AssignType.score, engine, param, new Date(), duration);
        assignment.setOnLaunchProcessListener(listener);
        RecordAssignmentRunnable runnable = new RecordAssignmentRunnable(this, assignment, engine, caller.getClassName(), caller.getMethodName(),
                caller.getFileName(), context, param, listener);
        assignment.setRunnable(runnable);
        // Queued before the runnable is submitted, so recordStart finds it at the head when the
        // runnable runs. The queue has no bound, so offer always succeeds.
        assignments.offer(assignment);
        worker.execute(runnable);
    }

    /**
     * Ends the recording; the engine then gives its evaluation.
     */
    public void recordStop(Engine engine) {
        // Runs on the calling thread, not the worker. The recorder stops before the engine is told
        // to stop.
        engine.setRunning(false);
        recorder.stop();
        AIEngineProxy.aiengineStop(engine);
    }

    public void synthStop(Engine engine) {
        engine.setRunning(false);
        AIEngineProxy.aiengineStop(engine);
    }

    /**
     * Read once and cached; later calls ignore context.
     */
    String getDeviceId(Context context) {
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * Follows the network state (once).
     */
    void registerReceiver(Context context) {
        // Only the first call registers; later calls do nothing.
        if (receiver == null) {
            receiver = new NetworkReceiver();
            receiver.setListener(new CoreNetStateListener(this));
            context.registerReceiver(receiver, new IntentFilter(NetworkReceiver.ACTION_CONNECTIVITY_CHANGE));
        }
    }

    void setNetState(NetworkReceiver.NetworkType type) {
        netState = type;
    }

    /**
     * Does not remove the head; returns null when the queue is empty.
     */
    Assignment peekAssignment() {
        return assignments.peek();
    }

    Assignment pollAssignment() {
        return assignments.poll();
    }
}
