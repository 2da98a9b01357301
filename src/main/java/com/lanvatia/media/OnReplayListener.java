package com.lanvatia.media;

/**
 * Told when a replay has ended.
 */
public interface OnReplayListener {

    void onAfterReplay(int resultCode);
}
