package com.lanvatia.core.mini;

import android.content.Context;

import com.lanvatia.cube.param.CoreParam;

/**
 * Loads a native or cloud engine from its create parameters.
 */
public interface Core {

    /**
     * The result comes through callback, not as a return value. LoadCallback gives the order of
     * the arguments.
     */
    void load(Context context, CoreParam param, LoadCallback callback);

    /**
     * State 0 with the Engine, or an error code with its ErrorCode.ErrorMsg.
     */
    interface LoadCallback {
        void onLoad(int state, Object... args);
    }

    /**
     * The load result as the core service receives it: phase 0 with the Engine, or an error code
     * with its ErrorCode.ErrorMsg.
     */
    interface LoadResultListener {
        void onLoadResult(int phase, Object... args);
    }
}
