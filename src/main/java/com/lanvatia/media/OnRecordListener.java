package com.lanvatia.media;

import com.lanvatia.cube.util.constant.ErrorCode;

/**
 * What AIRecorder reports while it records.
 */
public interface OnRecordListener {

    /**
     * errorMsg carries the texts for errorCode, such as 923011 for a recorder that did not start.
     */
    void onError(int errorCode, ErrorCode.ErrorMsg errorMsg);

    /**
     * The volume of the last block, in dB.
     */
    void onRealTimeVolume(double volume);

    /**
     * A block of recorded 16-bit little-endian PCM.
     */
    void callback(byte[] data, int offset, int length);
}
