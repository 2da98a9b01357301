/*
 * Stand-in for the ownCloud Android library's com.owncloud.android.lib.common.operations.RemoteOperation (not
 * served by any registry; used for chat file transfer): execute() runs the operation on a new thread and
 * hands its result to the listener, through the given Handler or, when that is null, on that thread.
 */
package com.owncloud.android.lib.common.operations;

import android.os.Handler;

import com.owncloud.android.lib.common.OwnCloudClient;

public abstract class RemoteOperation {

    protected abstract RemoteOperationResult run(OwnCloudClient client);

    public Thread execute(final OwnCloudClient client, final OnRemoteOperationListener listener, final Handler listenerHandler) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final RemoteOperationResult result = RemoteOperation.this.run(client);
                // A null listener only drops the result here, while ownCloud's execute throws
                // IllegalArgumentException for one.
                if (listener == null) {
                    return;
                }
                if (listenerHandler != null) {
                    listenerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRemoteOperationFinish(RemoteOperation.this, result);
                        }
                    });
                } else {
                    listener.onRemoteOperationFinish(RemoteOperation.this, result);
                }
            }
        });
        thread.start();
        return thread;
    }
}
