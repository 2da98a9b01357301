/*
 * Turns Retrofit's Callback into onSuccess and onFailed hooks, with optional retry when the
 * transport fails.
 */
package com.android.looedu.homework_lib.netBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class WCCallBack<T> implements Callback<T> {
    /**
     * Shared by every re-enqueued clone, so at most three retries happen per callback instance.
     */
    private int retryTimes = 0;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFailed(response.code(), new Throwable());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        // 600 is a code for transport failure, not an HTTP status. onFailed runs even when a retry
        // follows.
        onFailed(600, t);
        if (isRetry() && retryTimes < 3) {
            retryTimes++;
            call.clone().enqueue(this);
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFailed(int code, Throwable throwable);

    public abstract boolean isRetry();
}
