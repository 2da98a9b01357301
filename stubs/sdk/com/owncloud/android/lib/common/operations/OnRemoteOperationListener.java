/*
 * Stand-in for the ownCloud Android library's
 * com.owncloud.android.lib.common.operations.OnRemoteOperationListener (not served by any registry; used for
 * chat file transfer): hears that a remote operation finished, with its result.
 */
package com.owncloud.android.lib.common.operations;

public interface OnRemoteOperationListener {

    void onRemoteOperationFinish(RemoteOperation caller, RemoteOperationResult result);
}
