/*
 * Stand-in for the ownCloud Android library's com.owncloud.android.lib.common.OwnCloudClientFactory (not
 * served by any registry; used for chat file transfer): makes the HTTP client for a server's base URL.
 */
package com.owncloud.android.lib.common;

import android.content.Context;
import android.net.Uri;

public class OwnCloudClientFactory {

    public static OwnCloudClient createOwnCloudClient(Uri uri, Context context, boolean followRedirects) {
        return new OwnCloudClient(uri, followRedirects);
    }
}
