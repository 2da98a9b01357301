package com.android.looedu.homework.app.stu_homework.utils.lame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Without a scoring engine SpokenDetailActivity records through LameMp3Manager; on the host the
 * encoder is jump3r (ShadowSimpleLame) and the microphone is Robolectric's AudioRecord.
 */
@RunWith(RobolectricTestRunner.class)
public class LameMp3ManagerTest {

    /** The host has no microphone: a 440 Hz tone, delivered at the pace of real time. */
    public static class Tone implements ShadowAudioRecord.AudioRecordSource {
        private long sample;

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            for (int i = 0; i < sizeInShorts; i++) {
                audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 16000));
            }
            try {
                Thread.sleep(sizeInShorts * 1000L / 16000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return sizeInShorts;
        }
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordingBecomesAnMp3File() throws Exception {
        ShadowAudioRecord.setSource(new Tone());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.mp3");
        final AtomicInteger status = new AtomicInteger(-2);
        final CountDownLatch finished = new CountDownLatch(1);
        LameMp3Manager.instance.setMediaRecorderListener(new MediaRecorderListener() {
            @Override
            public void onRecorderFinish(int resultCode, String path) {
                status.set(resultCode);
                finished.countDown();
            }
        });

        LameMp3Manager.instance.startRecorder(file.getAbsolutePath());
        Thread.sleep(1000);
        LameMp3Manager.instance.stopRecorder();

        assertTrue("the recording did not finish", finished.await(20, TimeUnit.SECONDS));
        assertEquals(0, status.get());
        assertTrue(file.length() > 0);
        assertTrue(LameMp3Manager.instance.getWaveTime() > 0);
        byte[] head = new byte[3];
        InputStream in = new FileInputStream(file);
        try {
            assertEquals(3, in.read(head));
        } finally {
            in.close();
        }
        boolean frameSync = (head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0;
        boolean id3 = head[0] == 'I' && head[1] == 'D' && head[2] == '3';
        assertTrue("not an MP3 file", frameSync || id3);
    }
}
