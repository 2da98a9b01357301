/*
 * Stand-in for the ownCloud Android library's
 * com.owncloud.android.lib.resources.files.UploadRemoteFileOperation (not served by any registry; used for
 * chat file transfer). A small working replacement: PUT of the local file to base URL + remote path with the
 * client's basic credentials, its MIME type as Content-Type and its modification time (seconds) as the
 * OC-Mtime header; HTTP 200, 201 or 204 is success.
 */
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class UploadRemoteFileOperation extends RemoteOperation {
    private final String localPath;
    private final String remotePath;
    private final String mimeType;
    private final String fileLastModifTimestamp;

    public UploadRemoteFileOperation(String localPath, String remotePath, String mimeType, String fileLastModifTimestamp) {
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.mimeType = mimeType;
        this.fileLastModifTimestamp = fileLastModifTimestamp;
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) {
        try {
            InputStream in = new FileInputStream(localPath);
            try {
                HttpURLConnection connection = client.openConnection(remotePath);
                try {
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    connection.setChunkedStreamingMode(0);
                    connection.setRequestProperty("Content-Type", mimeType);
                    connection.setRequestProperty("OC-Mtime", fileLastModifTimestamp);
                    OutputStream out = connection.getOutputStream();
                    try {
                        byte[] bytes = new byte[4096];
                        int readResult;
                        while ((readResult = in.read(bytes)) != -1) {
                            out.write(bytes, 0, readResult);
                        }
                    } finally {
                        out.close();
                    }
                    int status = connection.getResponseCode();
                    boolean success = status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_CREATED
                            || status == HttpURLConnection.HTTP_NO_CONTENT;
                    return new RemoteOperationResult(success, status);
                } finally {
                    connection.disconnect();
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return new RemoteOperationResult(e);
        }
    }
}
