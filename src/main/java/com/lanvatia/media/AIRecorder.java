/*
 * Records 16 kHz mono 16-bit PCM from the microphone and feeds it both to a LameThread for LAME
 * encoding and to an OnRecordListener. start builds the AudioRecord, LameThread and encoder
 * through initRecorder, launches a RecordThread to do the reading, and spins until recording is
 * under way. The two classes share running, isInterrupted, recorder, buffer and lameThread as
 * package fields. stop sets isInterrupted, clears running and joins the reader. RecordThread
 * releases and nulls recorder after a recording, and start refuses to run while isInterrupted is
 * set, so reset must be called before the next start.
 */
package com.lanvatia.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;
import com.lanvatia.lame.LameProxy;
import com.lanvatia.lame.LameThread;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 录音模块，包含pcm录制和同步调用lame编码
 * 
 */
public final class AIRecorder {
    private static final String TAG = "AIRecorder";
    private final int audioSource = MediaRecorder.AudioSource.DEFAULT;
    /**
     * Set true by RecordThread just before it starts recording and cleared by stop or by
     * RecordThread on failure; the read loop runs only while it stays true, and start skips all
     * setup while it is true.
     */
    volatile boolean running;
    // AudioRecord是一个具体音频录制类，我们可以通过它采集到我们想要的声音格式
    AudioRecord recorder;
    /**
     * Set by stop and cleared only by reset; while it is set, start returns -1 and a newly run
     * RecordThread deletes the record file and exits.
     */
    boolean isInterrupted;

    // ----------------------------------------------------
    private final int sampleRateInHz = 16000;
    /* 可以得到的输出音频的采样率是AudioFormat.SAMPLE_RATE_XX */
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    /* 单声道或过滤立体声(硬件声道的少)或捕捉立体声 */
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /* 保证所有的设备可以得到一个PCM的文件只有ENCODING_PCM_16BIT */

    // 设置将要生成的mp3的音频质量
    private final int lameQuality = 5;// 0 - 9 0为最好，最慢；9最差但是速度最快
    private final int lameChannel = 1;// 编码频道，1为单声道，2为立体声，其他参数不可取
    private final int lameOutBitrate = 32;// 需要编码输出的比特率

    /**
     * Milliseconds of audio used to size the capture buffer in initRecorder.
     */
    private int interval = 50;
    LameThread lameThread;
    private Thread thread;
    short[] buffer;

    public boolean isRunning() {
        return running;
    }

    /**
     * @param recordFile
     */
    private void initRecorder(File recordFile) {
        // Builds the AudioRecord, starts a LameThread registered as its position listener, and
        // initializes the native encoder; on failure recorder is left null so start's retry loop
        // can try again.
        Log.i(TAG, "initRecorder");
        // Index medStackIndex of the current stack trace supplies the class, file, method and line
        // used as the log prefix; the same pattern repeats in each method here.
        int i = Thread.currentThread().getStackTrace()[medStackIndex]
                .getLineNumber();
        String className = Thread.currentThread().getStackTrace()[medStackIndex]
                .getClassName();
        String fileName = Thread.currentThread().getStackTrace()[medStackIndex]
                .getFileName();
        String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
                .getMethodName(); // 获取正在运行的函数名
        StringBuilder className_method = new StringBuilder();
        className_method.append(className + "." + methodName).append(
                "(" + fileName + ":" + i + ")");
        String message_prev = className_method + " " + methodName
                + " invokes.";
        Logger2.verbose(null, message_prev);
        try {
            running = false;
            // Bytes for interval ms of 16-bit samples: 16000 * 16 * 50 / 1000 / 8 = 1600 bytes,
            // which is 800 samples.
            int bufferSizeInBytes = (sampleRateInHz * 16) * (interval) / 1000
                    / 8;
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz,
                    channelConfig, audioFormat);
            if (minBufferSize < bufferSizeInBytes) {
                minBufferSize = bufferSizeInBytes;
            }
            // Rounds the sample count (bytes / 2) up to a multiple of 160, matching the
            // notification period set below; e.g. 2000 bytes is 1000 samples, 1000 % 160 = 40, so
            // 1000 + 120 = 1120 samples, or 2240 bytes.
            if (((minBufferSize / 2) % 160) != 0) {
                minBufferSize = (minBufferSize / 2 + (160 - (minBufferSize / 2) % 160)) * 2;
            }
            // 创建AudioRecord
            recorder = new AudioRecord(audioSource, sampleRateInHz,
                    channelConfig, audioFormat, minBufferSize);
            // Its length equals minBufferSize; RecordThread asks read for up to buffer.length
            // shorts on each call.
            buffer = new short[minBufferSize];
            lameThread = new LameThread(recordFile, minBufferSize);
            lameThread.start();
            recorder.setRecordPositionUpdateListener(lameThread,
                    lameThread.getHandler());
            // Fires the listener every 160 frames, which at 16000 Hz is every 10 ms of audio.
            recorder.setPositionNotificationPeriod(160);

            // A missing native library is only printed; the recorder and LameThread stay in place,
            // so start still proceeds.
            try {
                LameProxy.init(sampleRateInHz, lameChannel, sampleRateInHz,
                        lameOutBitrate, lameQuality);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // On FileNotFoundException any recorder already built is released and nulled, so start
            // sees no initialized recorder and either retries or reports the failure.
            if (null != recorder) {
                recorder.release();
                recorder = null;
            }
            e.printStackTrace();
            StringBuilder className_method2 = new StringBuilder();
            int j = Thread.currentThread().getStackTrace()[medStackIndex]
                    .getLineNumber();
            className_method2.append(className + "." + methodName).append(
                    "(" + fileName + ":" + j + ") ");
            String message_post = className_method2
                    + methodName
                    + " record file not exist,please check!";
            Logger2.error(e, message_post);
        }
    }

    public AIRecorder() {
        interval = 50;
    }

    int medStackIndex = 2;

    /**
     * Clears isInterrupted so start can run again after stop; it does not touch running or
     * recorder.
     */
    public void reset() {
        int i = Thread.currentThread().getStackTrace()[medStackIndex]
                .getLineNumber();
        String className = Thread.currentThread().getStackTrace()[medStackIndex]
                .getClassName();
        String fileName = Thread.currentThread().getStackTrace()[medStackIndex]
                .getFileName();
        String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
                .getMethodName(); // 获取正在运行的函数名
        StringBuilder className_method = new StringBuilder();
        className_method.append(className + "." + methodName).append(
                "(" + fileName + ":" + i + ")");
        String message_prev = className_method + " " + methodName
                + " invokes.";
        Logger2.verbose(null, message_prev);

        isInterrupted = false;
    }

    /**
     * Returns 0 once the recorder reports RECORDSTATE_RECORDING or when running is already true;
     * returns -1 if interrupted, if no recorder could be initialized, or if recording never began
     * within the wait.
     */
    public int start(File recordFile, OnRecordListener listener) {
        int rt = 0;
        Log.d(TAG, "recorder start");
        int i = Thread.currentThread().getStackTrace()[medStackIndex]
                .getLineNumber();
        String className = Thread.currentThread().getStackTrace()[medStackIndex]
                .getClassName();
        String fileName = Thread.currentThread().getStackTrace()[medStackIndex]
                .getFileName();
        String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
                .getMethodName(); // 获取正在运行的函数名
        StringBuilder className_method = new StringBuilder();
        className_method.append(className + "." + methodName).append(
                "(" + fileName + ":" + i + ")");
        String message_prev = className_method + " " + methodName
                + " invokes.";
        Logger2.verbose(null, message_prev);
        // 录音可能已被打断
        if (isInterrupted) {
            Log.d(TAG, "recorder start isInterrupted " + isInterrupted);
            StringBuilder className_method2 = new StringBuilder();
            int i2 = Thread.currentThread().getStackTrace()[medStackIndex]
                    .getLineNumber();
            className_method2.append(className + "." + methodName).append(
                    "(" + fileName + ":" + i2 + ")");
            String message_post = className_method2
                    + " record start, but interripted, maybe an error arrived!";
            Logger2.info(null, message_post);
            return -1;
        }

        if (!running) {
            // 多次初始化, 最多3次
            int t = 3;
            // Makes up to three initRecorder calls. A recorder already in STATE_INITIALIZED ends
            // the loop, and an uninitialized one is released, and its LameThread is quit, before
            // the next attempt.
            do {
                if (null != recorder && recorder.getState() == AudioRecord.STATE_INITIALIZED)
                    break;
                if (null != recorder) {
                    recorder.release();
                    recorder = null;
                    // The failed recorder's encoder thread goes with it.
                    lameThread.quit();
                }
                initRecorder(recordFile);
                t--;
            } while (0 != t);
            if (null != recorder) {
                Log.d(TAG, "init recorder over " + recorder.getState() + " " + recorder.getRecordingState());
            }

            Log.d(TAG, "android audio record " + recorder);
            if (null != recorder
                    && (recorder.getState() == AudioRecord.STATE_INITIALIZED)) {
                Log.d(TAG, "recorder state: " + recorder.getState()
                        + " isInitialized: " + (AudioRecord.STATE_INITIALIZED == recorder.getState()));
                // rec keeps a local reference because RecordThread nulls recorder in its finally
                // block while this method may still be polling.
                final AudioRecord rec = recorder;
                thread = new Thread(new RecordThread(this, className, methodName, fileName, recordFile, listener));
                thread.start();

                // 尝试多次让它进入recording状态
                t = Short.MAX_VALUE;
                Log.w(TAG, "recording state w " + rec.getRecordingState());
                // Busy-waits with Thread.yield for at most Short.MAX_VALUE (32767) passes. It
                // stops once RecordThread has set running and the recorder reports recording, or
                // once stop sets isInterrupted.
                do {
                    if (running && AudioRecord.RECORDSTATE_RECORDING == rec.getRecordingState())
                        break;
                    if (isInterrupted)
                        break;
                    Thread.yield();
                }
                while (--t != 0);
                Log.e(TAG, "recording state e " + rec.getRecordingState());
                rt = AudioRecord.RECORDSTATE_RECORDING == rec.getRecordingState() ? 0 : -1;
                Log.d(TAG, "rt=" + rt);
            } else {
                int recorder_startRecording_error = 923010;
                StringBuilder className_method2 = new StringBuilder();
                int i2 = Thread.currentThread().getStackTrace()[medStackIndex]
                        .getLineNumber();
                className_method2.append(className + "." + methodName).append(
                        "(" + fileName + ":" + i2 + ")");
                String message_post = className_method2
                        + " recorder state not initialized, record cannot continue.";
                Logger2.info(null, message_post);
                listener.onError(recorder_startRecording_error, ErrorCode.getErrorMsg(recorder_startRecording_error, 2));
                rt = -1;
            }
        }

        return rt;
    }

    /**
     * Setting isInterrupted first makes start's wait loop give up and a not-yet-started
     * RecordThread exit early. Clearing running ends the read loop, and join waits until the
     * recorder has been stopped and released. Returns -1 only if the join is interrupted.
     */
    public int stop() {
        int i = Thread.currentThread().getStackTrace()[medStackIndex]
                .getLineNumber();
        String className = Thread.currentThread().getStackTrace()[medStackIndex]
                .getClassName();
        String fileName = Thread.currentThread().getStackTrace()[medStackIndex]
                .getFileName();
        String methodName = Thread.currentThread().getStackTrace()[medStackIndex]
                .getMethodName(); // 获取正在运行的函数名

        int rt = 0;
        Log.d(TAG, "recorder stop");
        StringBuilder className_method = new StringBuilder();
        className_method.append(className + "." + methodName).append(
                "(" + fileName + ":" + i + ")");
        String message_prev = className_method + " " + methodName
                + " invokes.";
        Logger2.verbose(null, message_prev);
        isInterrupted = true;
        if (running) {
            try {
                Log.d(TAG, "running not");
                running = false;
                thread.join();
            } catch (InterruptedException e) {
                rt = -1;
            }
        }
        return rt;
    }

    public static interface RecorderMarker {

    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
