/*
 * STAND-IN for the Lanvatia speech-scoring engine library (com.lanvatia.AIEngine: the vendor's JNI
 * engine, native or through its cloud at the ws:// server SpokenDetailActivity names). No registry
 * serves it, and the real one only works with an app key, a secret key and a provision file, i.e.
 * a licence. This stand-in holds no engine and makes no connection: it always refuses to create
 * one (aiengine_new returns 0, the null engine), and every call on an engine fails (-1).
 */
package com.lanvatia;

public class AIEngine {

    /**
     * The engine's messages: JSON, or binary audio (synthesis).
     */
    public interface aiengine_callback {
        int run(byte[] userData, int msgType, byte[] data, int dataSize);
    }

    /**
     * The new engine's pointer; always 0: no engine is created.
     */
    public static long aiengine_new(String cfg, Object context) {
        return 0;
    }

    public static int aiengine_start(long engine, String param, byte[] id, aiengine_callback callback) {
        return -1;
    }

    public static int aiengine_feed(long engine, byte[] data, int size) {
        return -1;
    }

    public static int aiengine_stop(long engine) {
        return -1;
    }

    public static int aiengine_delete(long engine) {
        return -1;
    }
}
