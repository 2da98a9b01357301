package com.lanvatia.lame;

/**
 * Static access to the LAME encoder (Lames, libmp3lame): one encoding session at a time.
 */
public final class LameProxy {

    private LameProxy() {
    }

    /**
     * Starts a session; quality 0 (best, slowest) to 9 (worst, fastest).
     */
    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        // Every call goes to the one Lames instance, so only one recording can encode at a time.
        Lames.getInstance().init(inSamplerate, inChannel, outSamplerate, outBitrate, quality);
    }

    /**
     * MP3 bytes written to mp3buf for the given samples, or a negative LAME error.
     */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        return Lames.getInstance().encode(bufferLeft, bufferRight, samples, mp3buf);
    }

    /**
     * The last MP3 bytes of the session written to mp3buf.
     */
    public static int flush(byte[] mp3buf) {
        // Call once after the last encode and before close, so the frames LAME still buffers are
        // written.
        return Lames.getInstance().flush(mp3buf);
    }

    public static void close() {
        Lames.getInstance().close();
    }
}
