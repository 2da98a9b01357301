/*
 * Callback through which a download reports the IOException that made it fail.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.IOException;

public interface ProgressDownloadListener {
    void onFailure(IOException e);
}
