/*
 * Stand-in for the ownCloud Android library's
 * com.owncloud.android.lib.resources.files.DownloadRemoteFileOperation (not served by any registry; used for
 * chat file transfer). A small working replacement: GET base URL + remote path with the client's basic
 * credentials, saved to target folder + remote path; HTTP 200 is success. The progress listeners hear each
 * block written; a download that fails part way leaves no file behind.
 */
package com.owncloud.android.lib.resources.files;

import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.network.OnDatatransferProgressListener;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DownloadRemoteFileOperation extends RemoteOperation {
    private final Set<OnDatatransferProgressListener> dataTransferListeners = new LinkedHashSet<OnDatatransferProgressListener>();
    private final String remotePath;
    private final String localFolderPath;

    public DownloadRemoteFileOperation(String remotePath, String targetPath) {
        this.remotePath = remotePath;
        this.localFolderPath = targetPath;
    }

    public void addDatatransferProgressListener(OnDatatransferProgressListener listener) {
        synchronized (dataTransferListeners) {
            dataTransferListeners.add(listener);
        }
    }

    @Override
    protected RemoteOperationResult run(OwnCloudClient client) {
        File targetFile = new File(localFolderPath + remotePath);
        boolean started = false;
        boolean saved = false;
        try {
            HttpURLConnection connection = client.openConnection(remotePath);
            try {
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    return new RemoteOperationResult(false, status);
                }
                String contentLength = connection.getHeaderField("Content-Length");
                long totalToTransfer = contentLength != null && contentLength.length() > 0 ? Long.parseLong(contentLength) : 0;
                targetFile.getParentFile().mkdirs();
                InputStream in = connection.getInputStream();
                try {
                    started = true;
                    OutputStream out = new FileOutputStream(targetFile);
                    try {
                        byte[] bytes = new byte[4096];
                        long transferred = 0;
                        int readResult;
                        while ((readResult = in.read(bytes)) != -1) {
                            out.write(bytes, 0, readResult);
                            transferred += readResult;
                            List<OnDatatransferProgressListener> listeners;
                            synchronized (dataTransferListeners) {
                                listeners = new ArrayList<OnDatatransferProgressListener>(dataTransferListeners);
                            }
                            for (OnDatatransferProgressListener listener : listeners) {
                                listener.onTransferProgress(readResult, transferred, totalToTransfer, targetFile.getName());
                            }
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                saved = true;
                return new RemoteOperationResult(true, status);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return new RemoteOperationResult(e);
        } finally {
            if (started && !saved) {
                targetFile.delete();
            }
        }
    }
}
