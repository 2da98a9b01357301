/*
 * Stand-in for the ownCloud Android library's com.owncloud.android.lib.common.OwnCloudClient (not served by
 * any registry; used for chat file transfer). A small working replacement over HttpURLConnection: it holds
 * the server's base URL and the basic credentials, and opens the connection for a remote path
 * (base URL + the encoded path) that the file operations use.
 */
package com.owncloud.android.lib.common;

import android.net.Uri;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OwnCloudClient {
    private static final int TIMEOUT_MILLIS = 60000;

    private final Uri baseUri;
    private final boolean followRedirects;
    private OwnCloudCredentials credentials;

    OwnCloudClient(Uri baseUri, boolean followRedirects) {
        this.baseUri = baseUri;
        this.followRedirects = followRedirects;
    }

    public void setCredentials(OwnCloudCredentials credentials) {
        this.credentials = credentials;
    }

    /** A connection to base URL + remotePath, with the basic credentials set. */
    public HttpURLConnection openConnection(String remotePath) throws IOException {
        String base = baseUri.toString();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        URL url = new URL(base + Uri.encode(remotePath, "/"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        if (credentials != null) {
            connection.setRequestProperty("Authorization", "Basic " + basicToken(credentials));
        }
        return connection;
    }

    private static String basicToken(OwnCloudCredentials credentials) throws UnsupportedEncodingException {
        byte[] userAndPassword = (credentials.username + ":" + credentials.password).getBytes("UTF-8");
        return Base64.encodeToString(userAndPassword, Base64.NO_WRAP);
    }
}
