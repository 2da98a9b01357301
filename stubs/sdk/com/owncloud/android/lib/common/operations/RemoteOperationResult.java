/*
 * Stand-in for the ownCloud Android library's com.owncloud.android.lib.common.operations.RemoteOperationResult
 * (not served by any registry; used for chat file transfer): the outcome of a remote operation, from the
 * HTTP status it got or the exception that stopped it.
 */
package com.owncloud.android.lib.common.operations;

public class RemoteOperationResult {
    private final boolean success;
    private final int httpCode;
    private final Exception exception;

    public RemoteOperationResult(boolean success, int httpCode) {
        this.success = success;
        this.httpCode = httpCode;
        this.exception = null;
    }

    public RemoteOperationResult(Exception e) {
        this.success = false;
        this.httpCode = -1;
        this.exception = e;
    }

    public boolean isSuccess() {
        return success;
    }

    public Exception getException() {
        return exception;
    }

    public String getLogMessage() {
        if (exception != null) {
            return "Operation failed: " + exception;
        }
        return "Operation finished with HTTP status code " + httpCode + (success ? " (success)" : " (fail)");
    }
}
