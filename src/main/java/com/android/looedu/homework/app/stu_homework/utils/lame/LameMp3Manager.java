package com.android.looedu.homework.app.stu_homework.utils.lame;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone (16 kHz mono) straight to an MP3 file through SimpleLame, on a thread of
 * its own, one recording at a time (SimpleLame keeps one encoding session). When a recording ends,
 * the listener gets 0 (or -1 when it failed) and the path.
 */
public class LameMp3Manager {

    /**
     * The only instance; all callers share its recording flag, its thread and the one SimpleLame
     * session.
     */
    public static final LameMp3Manager instance = new LameMp3Manager();

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BIT_RATE = 32;

    private MediaRecorderListener mediaRecorderListener;
    private volatile boolean recording;
    private volatile Thread recordThread;
    private long waveTime;

    private LameMp3Manager() {
    }

    public void setMediaRecorderListener(MediaRecorderListener mediaRecorderListener) {
        this.mediaRecorderListener = mediaRecorderListener;
    }

    /**
     * Starts recording to path, unless a recording is running.
     */
    public void startRecorder(final String path) {
        // A second start while recording is ignored, and the listener gets no call for it.
        if (recording) {
            return;
        }
        // Taken before recordThread is replaced. The new thread joins it, so a restart right after
        // stopRecorder waits until the old file is flushed and closed.
        final Thread previous = recordThread;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (previous != null) {
                    try {
                        // the previous recording must release the encoder session first
                        previous.join();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag; the recording still goes ahead.
                        Thread.currentThread().interrupt();
                    }
                }
                record(path);
            }
        }, "LameMp3Manager");
        // Set before the thread starts, so its loop sees true and a repeated start returns at the
        // check above.
        recording = true;
        recordThread.start();
    }

    /**
     * Ends the recording; the listener is told once the file is complete.
     */
    public void stopRecorder() {
        recording = false;
    }

    /**
     * Length of the last recording, in ms.
     */
    public long getWaveTime() {
        return waveTime;
    }

    private void record(String path) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // getMinBufferSize counts bytes and a 16-bit sample takes two. For example, 1280 bytes
        // give 640 samples and an MP3 buffer of 7200 + 640 * 1.25 = 8000 bytes.
        short[] buffer = new short[bufferSize / 2];
        // LAME needs at most 1.25 * samples + 7200 bytes for one call.
        byte[] mp3Buffer = new byte[(int) (7200 + buffer.length * 1.25)];
        long samples = 0;
        int result = -1;
        FileOutputStream output = null;
        // Opened before the file and closed in finally, so the session is released on every path.
        SimpleLame.init(SAMPLE_RATE, CHANNELS, SAMPLE_RATE, BIT_RATE);
        try {
            output = new FileOutputStream(path);
            audioRecord.startRecording();
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    samples += read;
                    // Mono input: the same samples go in as both left and right.
                    int encoded = SimpleLame.encode(buffer, buffer, read, mp3Buffer);
                    if (encoded > 0) {
                        output.write(mp3Buffer, 0, encoded);
                    }
                }
            }
            // Writes the frames LAME still holds; without this the end of the recording is lost.
            int flushed = SimpleLame.flush(mp3Buffer);
            if (flushed > 0) {
                output.write(mp3Buffer, 0, flushed);
            }
            // 0 only when the loop and the flush both ran without an exception; otherwise the
            // listener gets -1.
            result = 0;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            // the AudioRecord could not be set up or started
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // stop() only when recording actually started; release() runs either way.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            audioRecord.release();
            SimpleLame.close();
        }
        // Counts the samples read even when the recording failed. For example, 48000 samples give
        // 3000 ms.
        waveTime = samples * 1000 / SAMPLE_RATE;
        // Only the newest thread clears the flag, so an older thread ending after a restart does
        // not stop the new recording.
        if (Thread.currentThread() == recordThread) {
            recording = false;
        }
        // Called on the recording thread, after the file is closed.
        if (mediaRecorderListener != null) {
            mediaRecorderListener.onRecorderFinish(result, path);
        }
    }
}
