/*
 * Downloads and uploads files through the ownCloud client library, using a server address and
 * basic-auth credentials read from app string resources. A download is saved into a folder the
 * caller names. Its progress is recorded in FileTransState under the file name, and
 * downloadFileIfNotExist also uses that entry as a claim so one name is not fetched twice at once.
 * File names that resolve outside the target folder are refused. An upload sends a local file to
 * the server root and passes the result straight to the caller's listener, with no progress
 * tracking.
 */
package com.android.looedu.homework_chat.fileTrans;

import android.net.Uri;
import android.util.Log;

import com.android.looedu.homework_chat.R;
import com.android.looedu.homework_chat.constant.MyApplication;
import com.owncloud.android.lib.common.OwnCloudClient;
import com.owncloud.android.lib.common.OwnCloudClientFactory;
import com.owncloud.android.lib.common.OwnCloudCredentialsFactory;
import com.owncloud.android.lib.common.network.OnDatatransferProgressListener;
import com.owncloud.android.lib.common.operations.OnRemoteOperationListener;
import com.owncloud.android.lib.common.operations.RemoteOperation;
import com.owncloud.android.lib.common.operations.RemoteOperationResult;
import com.owncloud.android.lib.resources.files.DownloadRemoteFileOperation;
import com.owncloud.android.lib.resources.files.UploadRemoteFileOperation;

import java.io.File;
import java.io.IOException;

public class FileTransService {


    public static void downloadFileIfNotExist(String downFolder, String downFileName) {
        // Returns silently here. downloadFile repeats the check and logs the rejection.
        if (!isInsideFolder(new File(downFolder), downFileName)) return;
        File downFile = new File(downFolder, downFileName);
        // A file already on disk needs no transfer and claims no state entry.
        if(downFile.exists()) return;
            // The claim checks and inserts in one step, so among concurrent callers for one name
            // only the first starts a download. The entry stays until the finish callback deletes
            // it.
            boolean ifNotExist = FileTransState.ifNotExistThenAdd(downFileName);
        if (ifNotExist) downloadFile(downFolder, downFileName);
    }

    public static void downloadFile(String downFolder, String downFileName) {
        File downFolderFile = new File(downFolder);
        if (!isInsideFolder(downFolderFile, downFileName)) {
            Log.e("XMPPDownload", "Invalid file name: " + downFileName);
            return;
        }
        // Creates any missing parent folders before the library writes into the folder.
        downFolderFile.mkdirs();

        // A new client and credentials are built on every call; nothing is shared between
        // transfers.
        Uri mServerBaseUri = Uri.parse(MyApplication.context.getString(R.string.fs_server_base_url));
        OwnCloudClient mClient = OwnCloudClientFactory.createOwnCloudClient(mServerBaseUri, MyApplication.context, true);
        mClient.setCredentials(OwnCloudCredentialsFactory.newBasicCredentials(MyApplication.context.getString(R.string.fs_username), MyApplication.context.getString(R.string.fs_password)));

        // The name is looked up at the server root, so a local name such as "a.jpg" fetches
        // "/a.jpg".
        String remotePath = "/" + downFileName;
        DownloadRemoteFileOperation downloadOperation = new DownloadRemoteFileOperation(remotePath, downFolderFile.getAbsolutePath());

        // This sets the entry to 0 before any bytes arrive. A direct call to downloadFile
        // therefore creates the entry, and one reached through the claim finds it already at 0.
        FileTransState.update(downFileName, 0);

        downloadOperation.addDatatransferProgressListener(new OnDatatransferProgressListener() {
            @Override
            public void onTransferProgress(long progressRate, long totalTransferredSoFar, long totalToTransfer, String fileAbsoluteName) {
                // Multiplying before dividing keeps integer division from dropping to 0. For
                // example, 250 of 1000 bytes gives 25000 / 1000 = 25.
                FileTransState.update(fileAbsoluteName, 100 * totalTransferredSoFar / totalToTransfer);
            }
        });

        // The outcome arrives through this listener, not as a return value.
        downloadOperation.execute(mClient, new OnRemoteOperationListener() {
            @Override
            public void onRemoteOperationFinish(RemoteOperation removeOperation, RemoteOperationResult result) {

                // On failure the claimed entry is removed, so later downloadFileIfNotExist calls
                // for the name can retry.
                if(!result.isSuccess()) {
                    Log.e("XMPPDownload", result.getLogMessage(), result.getException());
                    FileTransState.delete(downFileName);
                } else if (removeOperation instanceof DownloadRemoteFileOperation) {
                    // On success the entry is deleted right after it reaches 100, so getPercent
                    // returns null once the file is done. Later calls to downloadFileIfNotExist
                    // stop at the exists check.
                    FileTransState.update(downFileName, 100);
                    FileTransState.delete(downFileName);
                }

            }
        }, null);
    }

    /**
     * The caller's listener receives the upload result, and this class keeps no state for it.
     */
    public static void uploadFile(String uploadFilePath, OnRemoteOperationListener onRemoteOperationListener) {
        Uri mServerBaseUri = Uri.parse(MyApplication.context.getString(R.string.fs_server_base_url));
        OwnCloudClient mClient = OwnCloudClientFactory.createOwnCloudClient(mServerBaseUri, MyApplication.context, true);
        mClient.setCredentials(OwnCloudCredentialsFactory.newBasicCredentials(MyApplication.context.getString(R.string.fs_username), MyApplication.context.getString(R.string.fs_password)));

        File fileToUpload = new File(uploadFilePath);
        String remotePath = "/" + fileToUpload.getName();
        // Every upload is labelled with this one MIME type, whatever the file holds.
        String mimeType = "image/jpg";
        // Converts lastModified milliseconds to whole seconds, so 12345678 ms becomes "12345". A
        // missing file yields 0.
        Long timeStampLong = fileToUpload.lastModified()/1000;
        String timeStamp = timeStampLong.toString();
        UploadRemoteFileOperation uploadOperation = new UploadRemoteFileOperation(fileToUpload.getAbsolutePath(), remotePath, mimeType, timeStamp);



        uploadOperation.execute(mClient, onRemoteOperationListener, null);
    }

    /**
     * True only when the name resolves to a path strictly below the folder. A null name or an
     * IOException gives false.
     */
    private static boolean isInsideFolder(File folder, String fileName) {
        if (fileName == null) return false;
        try {
            File base = folder.getAbsoluteFile();
            String basePath = base.getCanonicalPath();
            // Canonical paths resolve ".." and symbolic links, so "../x" ends up outside the
            // folder and fails the prefix test.
            String targetPath = new File(base, fileName).getCanonicalPath();
            // The trailing separator stops a sibling such as "/dl2/f" from matching base "/dl". It
            // also rejects "." because that resolves to the folder itself.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
