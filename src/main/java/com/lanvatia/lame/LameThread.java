package com.lanvatia.lame;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encodes the PCM of a recording to MP3 into the record file, on its own thread: a block of the
 * queued PCM at each position notification of the AudioRecord, and the rest when its handler
 * gets message 1 (no more PCM), after which the file is closed and the thread ends.
 */
public class LameThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {

    private static final int PROCESS_STOP = 1;

    private final FileOutputStream output;
    private final byte[] mp3Buffer;
    /**
     * Shared between the thread that adds PCM and the one that encodes it, hence synchronized.
     */
    private final List<short[]> pcmBlocks = Collections.synchronizedList(new ArrayList<short[]>());
    private Handler handler;

    /**
     * @param bufferSize the most samples one block of PCM may hold
     */
    public LameThread(File recordFile, int bufferSize) throws FileNotFoundException {
        // Example: a bufferSize of 4096 gives a buffer of 7200 + 5120 = 12320 bytes.
        super("LameThread");
        // Opening truncates any file already at recordFile.
        output = new FileOutputStream(recordFile);
        // LAME needs at most 1.25 * samples + 7200 bytes for one call.
        mp3Buffer = new byte[(int) (7200 + bufferSize * 1.25)];
    }

    @Override
    public synchronized void start() {
        // The handler needs the looper, which exists only once the thread runs; getLooper() waits
        // for it.
        super.start();
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == PROCESS_STOP) {
                    // Drains every queued block before flushing, so no PCM added before the stop
                    // message is lost.
                    while (encodeBlock() > 0) {
                    }
                    // Drops any messages still queued, since the file is about to close.
                    removeCallbacksAndMessages(null);
                    flushAndClose();
                    // Ends the thread; messages sent after this are not handled.
                    getLooper().quit();
                }
            }
        };
    }

    /**
     * The handler of this thread; set by start().
     */
    public Handler getHandler() {
        // null until start() has run.
        return handler;
    }

    /**
     * Queues the first size samples of data (copied: the caller reuses its buffer).
     */
    public void addPcmData(short[] data, int size) {
        short[] block = new short[size];
        System.arraycopy(data, 0, block, 0, size);
        pcmBlocks.add(block);
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        // One block per notification; any left over are encoded when message 1 arrives.
        encodeBlock();
    }

    /**
     * Encodes the oldest queued block; the samples it held, 0 when none was queued.
     */
    private int encodeBlock() {
        if (pcmBlocks.isEmpty()) {
            return 0;
        }
        short[] block = pcmBlocks.remove(0);
        // The same block goes in as both left and right channel.
        int encoded = LameProxy.encode(block, block, block.length, mp3Buffer);
        // A negative result is a LAME error: that block's output is dropped and encoding goes on.
        if (encoded > 0) {
            try {
                output.write(mp3Buffer, 0, encoded);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns samples, not bytes written, so the drain loop runs until the queue is empty; a
        // queued block of size 0 would end it early.
        return block.length;
    }

    private void flushAndClose() {
        try {
            int flushed = LameProxy.flush(mp3Buffer);
            if (flushed > 0) {
                output.write(mp3Buffer, 0, flushed);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closes the encoder even when the flush or the file close failed.
            LameProxy.close();
        }
    }
}
