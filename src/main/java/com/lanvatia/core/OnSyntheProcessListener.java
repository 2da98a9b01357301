package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;

/**
 * Each JSON message of the engine during a synthesis.
 */
public interface OnSyntheProcessListener {

    /**
     * A synthesis that fails to start reports nothing here; its assignment just finishes.
     */
    void onAfterSynthe(int resultCode, JsonResult jsonResult, RecordFile recordFile);
}
