/*
 * Sends profile edits and password changes to the server as form-encoded POST requests. The
 * /server/updateUserInfo endpoint is reached three ways: a callback form that yields the raw
 * String body, an Rx form, and an Rx form that also sends an imageUrl field. The Rx methods pass
 * the Retrofit Response through ObserverConvert, run the call on the IO scheduler and report to
 * the subscriber on the Android main thread. Unlike several other services in this package, every
 * method takes the token from its caller instead of reading it from App.userModel. One shared
 * instance holds the SettingInterface proxy until setNull clears it.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.OperateResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.netBase.WCCallBack;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingService {
    private static SettingService instance;

    private SettingService() {
    }

    /**
     * Creates the shared instance lazily. The check is repeated inside the class lock so that
     * concurrent first calls create only one instance.
     */
    public static SettingService getInstance() {
        if (instance == null) {
            synchronized (SettingService.class) {
                if (instance == null) {
                    instance = new SettingService();
                }
            }
        }
        return instance;
    }

    private String TAG = "SettingService";
    /**
     * Built once when the shared instance is created, so all requests from that instance share
     * this proxy.
     */
    private SettingInterface mSettingInterface = ServiceBuilder.getInstance().build(SettingInterface.class);

    /**
     * 　修改用户信息
     *
     * @param sign          个签
     * @param image         用户头像
     */
    public void updateUserInfo(String token, String userId, String sign, String email,
                               String image, String imageName, WCCallBack<String> callBack) {
        // enqueue sends the request asynchronously and reports success or failure only to
        // callBack. The Call is not returned, so the caller has no handle on this request.
        Call<String> stringCall = mSettingInterface.updateUserInfo(
                token, userId, sign, email, image, imageName);
        stringCall.enqueue(callBack);
    }

    /**
     * Emits the OperateResult that ObserverConvert produces from the server's Response.
     * Unsubscribe through the returned Subscription to stop delivery, for example when the screen
     * closes.
     */
    public Subscription updateUserInfoByRx(String token, String userId, String sign, String email, String image,
                                           String imageName, Subscriber<OperateResult> subscriber) {
        return mSettingInterface.updateUserInfoByRx(token, userId, sign, email, image, imageName)
                .flatMap(new ObserverConvert())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the same form fields as updateUserInfoByRx plus the imageUrl field, which takes the
     * value of imagerUrl. The result goes through the same ObserverConvert step.
     */
    public Subscription updateUserInfoByFileServer(String token, String userId, String sign, String email, String image,
                                                   String imageName, String imagerUrl, Subscriber<OperateResult> subscriber) {
        return mSettingInterface.updateUserInfoByFileServer(token, userId, sign, email, image, imageName, imagerUrl)
                .flatMap(new ObserverConvert())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Posts the old and new passwords to /server/pwdReset with the token header. The outcome
     * reaches the subscriber as an OperateResult on the main thread.
     */
    public Subscription changePassword(String token, String userId, String oldPassword, String newPassword,
                                       Subscriber<OperateResult> subscriber) {
        return mSettingInterface.changePassword(token, userId, oldPassword, newPassword)
                .flatMap(new ObserverConvert())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 清空实例
     */
    public void setNull() {
        // Only the static reference is cleared. Objects already handed out keep working, and the
        // next getInstance call creates a new instance with a new proxy.
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * 设置API
     */
    public interface SettingInterface {

        /**
         * 　修改用户信息
         */
        @FormUrlEncoded
        @POST("/server/updateUserInfo")
        Call<String> updateUserInfo(@Header("token") String token, @Field("userId") String userId,
                                    @Field("sign") String sign, @Field("email") String email,
                                    @Field("image") String image, @Field("imageName") String imageName);

        /**
         * 　修改用户信息
         */
        @FormUrlEncoded
        @POST("/server/updateUserInfo")
        Observable<Response<OperateResult>> updateUserInfoByRx(@Header("token") String token, @Field("userId") String userId,
                                   @Field("sign") String sign, @Field("email") String email,
                                   @Field("image") String image, @Field("imageName") String imageName);

        /**
         * 　修改用户信息
         */
        @FormUrlEncoded
        @POST("/server/updateUserInfo")
        Observable<Response<OperateResult>> updateUserInfoByFileServer(@Header("token") String token, @Field("userId") String userId,
                                   @Field("sign") String sign, @Field("email") String email,
                                   @Field("image") String image, @Field("imageName") String imageName,
                                   @Field("imageUrl") String imageUrl);

        /**
         * 修改密码
         */
        @FormUrlEncoded
        @POST("/server/pwdReset")
        Observable<Response<OperateResult>> changePassword(@Header("token") String token, @Field("userId") String userId,
                                                           @Field("oldPassword") String oldPwd, @Field("newPassword") String newPwd);
    }
}
