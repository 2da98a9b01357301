/*
 * STAND-IN for the Lanvatia engine proxy (com.lanvatia.AIEngineProxy), the SDK's access to its
 * licensed engine library (see AIEngine here). It hands every call on to the AIEngine stand-in, which
 * creates no engine: aiengineNew therefore always gives null (no engine), and CoreService.initCore
 * reports the refusal to OnCreateProcessListener.onError with an ErrorCode.
 */
package com.lanvatia;

import android.content.Context;

import com.lanvatia.core.Engine;

import java.util.List;

public class AIEngineProxy {

    public static final int AIENGINE_MESSAGE_TYPE_BIN = 2;

    /**
     * The engine created from the JSON configuration, or null when the engine library refused.
     */
    public static Engine aiengineNew(String cfg, Context context, boolean isOnline, boolean vadEnable,
                                     List coreTypes) {
        long pointer = AIEngine.aiengine_new(cfg, context);
        return pointer == 0 ? null : new Engine(pointer);
    }

    public static int aiengineStart(Engine engine, String param, AIEngine.aiengine_callback callback) {
        return AIEngine.aiengine_start(engine.getPointer(), param, new byte[64], callback);
    }

    public static int aiengineFeed(Engine engine, byte[] data, int size) {
        return AIEngine.aiengine_feed(engine.getPointer(), data, size);
    }

    public static int aiengineStop(Engine engine) {
        return AIEngine.aiengine_stop(engine.getPointer());
    }

    public static int aiengineDelete(Engine engine) {
        return AIEngine.aiengine_delete(engine.getPointer());
    }
}
