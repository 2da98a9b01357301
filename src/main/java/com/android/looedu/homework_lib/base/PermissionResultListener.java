/*
 * Two callbacks for a permission request's outcome: granted or denied.
 */
package com.android.looedu.homework_lib.base;

/**
 * Answer of BaseActivity.requestPermission.
 */
public interface PermissionResultListener {

    void onPermissionGranted();

    void onPermissionDenied();
}
