/*
 * Asks the server for the newest app package information. It does this either through a Retrofit
 * callback with a token supplied by the caller, or through Rx with the token from App.userModel.
 * Both paths hit /apk/getapkinfo and yield UpdateInfo, and the Rx path runs on the IO scheduler
 * and reports on the Android main thread. One shared instance holds the interface proxy until
 * setNull clears it.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework_lib.model.UpdateInfo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateService {
    private static UpdateService instance;

    private UpdateService() {
    }

    /**
     * Creates the shared instance lazily, with a second null check under the class lock for
     * concurrent first calls.
     */
    public static UpdateService getInstance() {
        if (instance == null) {
            synchronized (UpdateService.class) {
                if (instance == null) {
                    instance = new UpdateService();
                }
            }
        }
        return instance;
    }

    private UpdateServiceInterface mUpdateServiceInterface = ServiceBuilder.getInstance()
            .build(UpdateServiceInterface.class);

    /**
     * 获取最新APP信息
     */
    public void getNewestAppInfo(String token, Callback<UpdateInfo> callBack) {
        // enqueue runs the request asynchronously and reports only to callBack. Nothing is
        // returned that could cancel it.
        Call<UpdateInfo> call = mUpdateServiceInterface.getNewestAppInfo(token);
        call.enqueue(callBack);
    }

    /**
     * 获得应用当前最新版本信息
     */
    public Subscription getAppVersion(Subscriber<UpdateInfo> subscriber) {
        // Reads the token from App.userModel at call time, so the user model must already be set.
        return mUpdateServiceInterface.getAppVersion(App.userModel.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 清空实例对象
     */
    public void setNull() {
        // Clears only the static reference. A later getInstance call builds a new instance and
        // proxy.
        if (instance != null) {
            instance = null;
        }
    }


    public interface UpdateServiceInterface {
        /**
         * 获取最新APP信息
         */
        @GET("/apk/getapkinfo")
        Call<UpdateInfo> getNewestAppInfo(@Header("token") String token);

        /**
         * 获取应用当前最新版本信息
         */
        @GET("/apk/getapkinfo")
        Observable<UpdateInfo> getAppVersion(@Header("token") String token);
    }
}
