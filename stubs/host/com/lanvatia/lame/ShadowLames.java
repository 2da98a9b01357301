/*
 * STAND-IN for the native LAME MP3 encoder behind com.lanvatia.lame.Lames (libmp3lame, which no
 * registry serves). A Robolectric shadow, registered for every run in
 * src/test/resources/robolectric.properties (shadows=...): Robolectric then instruments Lames, makes
 * its System.loadLibrary("mp3lame") a no-op and sends its native methods here. They hand on to the
 * pure-Java LAME port de.sciss:jump3r (through ShadowSimpleLame.Session), so a recording of AIRecorder
 * really becomes an MP3.
 */
package com.lanvatia.lame;

import com.android.looedu.homework.app.stu_homework.utils.lame.ShadowSimpleLame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Lames.class)
public class ShadowLames {

    private final ShadowSimpleLame.Session session = new ShadowSimpleLame.Session();

    @Implementation
    protected void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        session.init(inSamplerate, inChannel, outSamplerate, outBitrate, quality);
    }

    @Implementation
    protected void close() {
        session.close();
    }

    @Implementation
    protected int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf) {
        return session.encode(buffer_l, buffer_r, samples, mp3buf);
    }

    @Implementation
    protected int flush(byte[] mp3buf) {
        return session.flush(mp3buf);
    }
}
