/*
 * Runnable that captures audio for an AIRecorder, working directly on the owner's package fields.
 * It marks the owner running and tries to start the AudioRecord. It then reads PCM into the shared
 * buffer until running is cleared, passing each chunk to the LameThread and, as bytes, to the
 * listener along with a loudness figure. The start-failure, normal and IllegalStateException exits
 * each send message 1 to the LameThread's handler, and the finally block releases and nulls the
 * recorder, so the next start has to build a new one.
 */
package com.lanvatia.media;

import android.media.AudioRecord;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.lanvatia.cube.util.PcmConverter;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;

import java.io.File;

class RecordThread implements Runnable {
    /**
     * Caller's class, method and file from AIRecorder.start, reused as the prefix for this
     * thread's log lines.
     */
    final String callerClass;
    final String callerMethod;
    final String callerFile;
    final File recordFile;
    final OnRecordListener listener;
    final AIRecorder owner;

    RecordThread(AIRecorder recorder, String className, String methodName, String fileName, File recordFile, OnRecordListener listener) {
        this.owner = recorder;
        this.callerClass = className;
        this.callerMethod = methodName;
        this.callerFile = fileName;
        this.recordFile = recordFile;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d("AIRecorder", "recorder thread run isInterrupted = " + owner.isInterrupted);
        StringBuilder className_method2 = new StringBuilder();
        int i2 = Thread.currentThread().getStackTrace()[owner.medStackIndex].getLineNumber();
        className_method2.append(callerClass + "." + callerMethod).append("(" + callerFile + ":" + i2 + ")");
        String message_post = className_method2 + " record thread works.";
        Logger2.debug(null, message_post);
        // 录音可能已被打断
        if (owner.isInterrupted) {
            // An early stop means no recording happens. The record file is deleted and the method
            // returns before the try, so the recorder is neither started nor released here.
            Log.e("AIRecorder", "recorder run interrupt and delete recordfile");
            StringBuilder className_method3 = new StringBuilder();
            int i3 = Thread.currentThread().getStackTrace()[owner.medStackIndex].getLineNumber();
            className_method3.append(callerClass + "." + callerMethod).append("(" + callerFile + ":" + i3 + ")");
            String message_post2 = className_method3 + " record thread works, but interruptted, maybe an error arrived!";
            Logger2.info(null, message_post2);
            recordFile.delete();
            return;
        }

        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);// 提高录音线程优先级
        try {

            // Set before startRecording so AIRecorder.start's wait loop can see both conditions it
            // polls; stop may clear it at any point afterwards.
            owner.running = true;
            // 多次尝试启动录音, 最多3次
            int t = 3;
            // Up to three startRecording attempts; the loop ends as soon as the state leaves
            // RECORDSTATE_STOPPED, and an IllegalStateException is logged and counted as a failed
            // attempt.
            do {
                if (AudioRecord.RECORDSTATE_STOPPED == owner.recorder.getRecordingState()) {
                    try {
                        owner.recorder.startRecording();
                        Log.d("AIRecorder", "recorder recording");
                    } catch (IllegalStateException e) {
                        StringBuilder className_method3 = new StringBuilder();
                        int i3 = Thread.currentThread().getStackTrace()[owner.medStackIndex].getLineNumber();
                        className_method3.append(callerClass + "." + callerMethod).append(
                                "(" + callerFile + ":" + i3 + ")");
                        String message_post3 = className_method3 + " recorder starts failed, recorder's state illegal.";
                        Logger2.error(e, message_post3);
                    }
                } else
                    break;
                t--;
            } while (0 != t);
            Log.i("AIRecorder", "recordering state i " + owner.recorder.getRecordingState());
            // 可能异常多次start都失败
            if (AudioRecord.RECORDSTATE_STOPPED == owner.recorder.getRecordingState()) {
                // Still stopped after the attempts: running is cleared so start's wait gives up,
                // the LameThread is sent message 1, and the listener gets the error.
                StringBuilder className_method3 = new StringBuilder();
                int i3 = Thread.currentThread().getStackTrace()[owner.medStackIndex].getLineNumber();
                className_method3.append(callerClass + "." + callerMethod).append("(" + callerFile + ":" + i3 + ")");
                String message_post3 = className_method3 + " recorder's state illegal, record cannot continue.";
                Logger2.info(null, message_post3);
                int result = 923011;
                owner.running = false;
                Message.obtain(owner.lameThread.getHandler(), 1).sendToTarget();
                listener.onError(result, ErrorCode.getErrorMsg(result, 2));
            } else {
                StringBuilder className_method3 = new StringBuilder();
                int i3 = Thread.currentThread().getStackTrace()[owner.medStackIndex].getLineNumber();
                className_method3.append(callerClass + "." + callerMethod).append("(" + callerFile + ":" + i3 + ")");
                String message_post3 = className_method3 + " recorder start.";
                Logger2.info(null, message_post3);

                // Loops until stop clears running; reads that return 0 or a negative code are
                // skipped, and the loop reads again.
                while (owner.running) {
                    Log.i("AIRecorder", "recorder reading pcm " + owner.recorder.getRecordingState());
                    // Blocks until up to buffer.length samples arrive; end is the count actually
                    // read.
                    int end = owner.recorder.read(owner.buffer, 0, owner.buffer.length);
                    if (end > 0) {
                        // The LameThread gets the shared buffer and the count end before the next
                        // read overwrites the buffer.
                        owner.lameThread.addPcmData(owner.buffer, end);
                        // A right-sized copy keeps only the end samples read, so the byte array
                        // passed to the listener has no stale tail.
                        short[] rawVoice = new short[end];
                        System.arraycopy(owner.buffer, 0, rawVoice, 0, end);// 去掉多余的数据
                        byte[] mp3Voice = PcmConverter.shortsToBytes(rawVoice);
                        listener.callback(mp3Voice, 0, mp3Voice.length);// 发给接收端的
                        // Loudness is 10 * log10 of the sum of squared bytes: bytes 3 and 4 give 9
                        // + 16 = 25, or about 13.98; a buffer of all-zero bytes gives log10(0),
                        // which is negative infinity.
                        int sum = 0;
                        for (int i = 0; i < mp3Voice.length; i++) {
                            sum += mp3Voice[i] * mp3Voice[i];// SUM(X^2)
                        }
                        double v = Math.log10(sum) * 10;
                        listener.onRealTimeVolume(v);
                    }
                }
                Log.d("AIRecorder", "recordering state d " + owner.recorder.getRecordingState());
                // Stops the recorder only if it is not already stopped, then detaches the position
                // listener so the LameThread gets no more callbacks before it is sent message 1.
                if (AudioRecord.RECORDSTATE_STOPPED != owner.recorder.getRecordingState()) {
                    Log.d("AIRecorder", "recorder state stop");
                    owner.recorder.stop();
                    StringBuilder className_method4 = new StringBuilder();
                    int i4 = Thread.currentThread().getStackTrace()[owner.medStackIndex].getLineNumber();
                    className_method4.append(callerClass + "." + callerMethod).append(
                            "(" + callerFile + ":" + i4 + ")");
                    String message_post4 = className_method4 + " recorder stopped.";
                    Logger2.info(null, message_post4);
                }

                owner.recorder.setRecordPositionUpdateListener(null, null);
                Message.obtain(owner.lameThread.getHandler(), 1).sendToTarget();
            }

        } catch (IllegalStateException e) {
            // An IllegalStateException escaping the try, such as from read or stop, is logged, and
            // the LameThread is still sent message 1.
            Log.e("AIRecorder", "error", e);
            StringBuilder className_method3 = new StringBuilder();
            int i3 = Thread.currentThread().getStackTrace()[owner.medStackIndex].getLineNumber();
            className_method3.append(callerClass + "." + callerMethod).append(
                    "(" + callerFile + ":" + i3 + ")");
            String message_post3 = className_method3 + " recorder stop failed, recorder state illegal.";
            Logger2.info(null, message_post3);
            e.printStackTrace();
            Message.obtain(owner.lameThread.getHandler(), 1).sendToTarget();
        } finally {// 最终一定要这样保证录音recorder释放
            Log.d("AIRecorder", "recorder release");
            StringBuilder className_method3 = new StringBuilder();
            int i3 = Thread.currentThread().getStackTrace()[owner.medStackIndex].getLineNumber();
            className_method3.append(callerClass + "." + callerMethod).append("(" + callerFile + ":" + i3 + ")");
            String message_post3 = className_method3 + " recorder release.";
            Logger2.info(null, message_post3);
            // Release and null happen on every exit from the try, so the next start finds recorder
            // null and calls initRecorder again.
            owner.recorder.release();
            owner.recorder = null;
        }
    }

}
