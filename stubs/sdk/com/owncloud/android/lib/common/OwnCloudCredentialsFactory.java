/*
 * Stand-in for the ownCloud Android library's com.owncloud.android.lib.common.OwnCloudCredentialsFactory (not
 * served by any registry; used for chat file transfer): makes basic (user name and password) credentials.
 */
package com.owncloud.android.lib.common;

public class OwnCloudCredentialsFactory {

    public static OwnCloudCredentials newBasicCredentials(String username, String password) {
        return new OwnCloudCredentials(username, password);
    }
}
