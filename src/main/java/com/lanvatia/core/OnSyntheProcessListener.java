package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;

/**
 * Each JSON message of the engine during a synthesis; a synthesis that can't start gives the error
 * code 962010 and no result.
 */
public interface OnSyntheProcessListener {

    void onAfterSynthe(int resultCode, JsonResult jsonResult, RecordFile recordFile);
}
