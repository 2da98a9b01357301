/*
 * STAND-IN for the native LAME MP3 encoder behind SimpleLame (its JNI library, which no registry
 * serves). A Robolectric shadow, registered for every run in src/test/resources/robolectric.properties
 * (shadows=...): Robolectric then instruments SimpleLame and sends its native methods here. They hand
 * on to the pure-Java LAME port de.sciss:jump3r (LameEncoder), one encoding session at a time as the
 * native library keeps it, so a recording really becomes an MP3.
 */
package com.android.looedu.homework.app.stu_homework.utils.lame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

@Implements(SimpleLame.class)
public class ShadowSimpleLame {

    private static final Session session = new Session();

    @Implementation
    protected static void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate, int quality) {
        session.init(inSamplerate, outChannel, outSamplerate, outBitrate, quality);
    }

    @Implementation
    protected static int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf) {
        return session.encode(buffer_l, buffer_r, samples, mp3buf);
    }

    @Implementation
    protected static int flush(byte[] mp3buf) {
        return session.flush(mp3buf);
    }

    @Implementation
    protected static void close() {
        session.close();
    }

    /**
     * One LAME encoding session over jump3r, with the native calls' meaning: init(sample rates,
     * channels, bitrate in kbit/s, quality 0 best .. 9 fastest), encode(left, right, samples,
     * mp3buf) and flush(mp3buf) give the MP3 bytes written to mp3buf (-1: mp3buf too small, -3:
     * not initialised), close() ends the session.
     */
    public static final class Session {

        private LameEncoder encoder;
        private int channels;

        public synchronized void init(int inSamplerate, int channels, int outSamplerate, int outBitrate, int quality) {
            close();
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put(LameEncoder.P_BITRATE, outBitrate);
            properties.put(LameEncoder.P_QUALITY, quality);
            properties.put(LameEncoder.P_VBR, Boolean.FALSE);
            AudioFormat source = new AudioFormat(inSamplerate, 16, channels, true, false);
            AudioFormat target = new AudioFormat(LameEncoder.MPEG1L3, outSamplerate, AudioSystem.NOT_SPECIFIED,
                    channels, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false, properties);
            this.encoder = new LameEncoder(source, target);
            this.channels = channels;
        }

        public synchronized int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
            if (encoder == null) {
                return -3;
            }
            byte[] pcm = new byte[samples * 2 * channels];
            int i = 0;
            for (int n = 0; n < samples; n++) {
                pcm[i++] = (byte) left[n];
                pcm[i++] = (byte) (left[n] >> 8);
                if (channels == 2) {
                    pcm[i++] = (byte) right[n];
                    pcm[i++] = (byte) (right[n] >> 8);
                }
            }
            try {
                return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
            } catch (ArrayIndexOutOfBoundsException e) {
                return -1;
            }
        }

        public synchronized int flush(byte[] mp3buf) {
            return encoder == null ? -3 : encoder.encodeFinish(mp3buf);
        }

        public synchronized void close() {
            if (encoder != null) {
                encoder.close();
                encoder = null;
            }
        }
    }
}
