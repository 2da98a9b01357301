package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.util.constant.ErrorCode;

/**
 * Progress of a scoring started by CoreService.recordStart.
 */
public interface OnLaunchProcessListener {

    /**
     * a.a calls this with 962010 when the engine does not start; the assignment is then finished
     * without recording.
     */
    void onError(int errorCode, ErrorCode.ErrorMsg errorMsg);

    /**
     * The volume of the recording, in dB, while it runs.
     */
    void onRealTimeVolume(double volume);

    /**
     * Before recording starts, with the longest time the recording may take, in ms.
     */
    void onBeforeLaunch(long duration);

    /**
     * Each JSON message of the engine (its type, see Assignment); the record file comes with the
     * evaluation.
     */
    void onAfterLaunch(int resultCode, JsonResult jsonResult, RecordFile recordFile);
}
