package com.lanvatia.core;

import com.lanvatia.cube.util.constant.ErrorCode;

/**
 * Result of CoreService.initCore: the created engine, or the error that kept it from being
 * created.
 */
public interface OnCreateProcessListener {

    /**
     * Called instead of onCompletion, so an error never comes with an Engine.
     */
    void onError(int errorCode, ErrorCode.ErrorMsg errorMsg);

    void onCompletion(int resultCode, Engine engine);
}
