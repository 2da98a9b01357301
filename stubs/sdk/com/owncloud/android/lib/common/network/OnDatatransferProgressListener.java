/*
 * Stand-in for the ownCloud Android library's
 * com.owncloud.android.lib.common.network.OnDatatransferProgressListener (not served by any registry; used
 * for chat file transfer): hears the progress of a transfer after each block (its size, the bytes so far,
 * the total from Content-Length or 0 when the server sends none, the local file's name).
 */
package com.owncloud.android.lib.common.network;

public interface OnDatatransferProgressListener {

    void onTransferProgress(long progressRate, long totalTransferredSoFar, long totalToTransfer, String fileAbsoluteName);
}
