/*
 * Stand-in for the ownCloud Android library's com.owncloud.android.lib.common.OwnCloudCredentials (not served
 * by any registry; used for chat file transfer): a user name and password, sent as HTTP basic credentials.
 */
package com.owncloud.android.lib.common;

public class OwnCloudCredentials {
    final String username;
    final String password;

    OwnCloudCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
