/*
 * Sends login, password-free login, logout and file-server-URL requests. login uses a Retrofit
 * callback and sends the device brand and system details. slapLogin posts to the same
 * /server/login endpoint through Rx without those details and converts the Response with
 * ObserverConvert. outAppLogin posts to /server/login2 with no password and hands the body
 * straight to the subscriber. The login variants send no token, while logOut and
 * getFileServerServceUrl read it from App.userModel. Rx calls run on the IO scheduler and report
 * on the Android main thread. One shared instance holds the interface proxy until setNull clears
 * it.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.netBase.WCCallBack;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuLoginService {
    private static StuLoginService instance;

    private StuLoginService() {
    }

    /**
     * Creates the shared instance lazily, rechecking under the class lock so that two first
     * callers cannot each create one.
     */
    public static StuLoginService getInstance() {
        if (instance == null) {
            synchronized (StuLoginService.class) {
                if (instance == null) {
                    instance = new StuLoginService();
                }
            }
        }
        return instance;
    }
    /**
     * Built when the shared instance is created, so it lives exactly as long as that instance.
     */
    private StuLoginInterface mStuLoginInterface = ServiceBuilder.getInstance().build(StuLoginInterface.class);

    /**
     * 登录请求
     *
     * @param userName         用户名
     * @param password         密码
     * @param clientId         登录设备ID
     * @param deviceToken      推送所需token
     * @param allowedRoles     登录角色
     * @param deviceBrandInfo  品牌
     * @param deviceSystemInfo 系统Os
     * @param callback         回调
     */
    public void login(String userName, String password, String clientId, String deviceToken, String allowedRoles,
                      String deviceBrandInfo, String deviceSystemInfo, WCCallBack<UserInfoJson> callback) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to BaseContents.PATRIARCH.
        // Any other value, including whitespace, is sent as given.
        allowedRoles = TextUtils.isEmpty(allowedRoles) ? BaseContents.PATRIARCH : allowedRoles;
        Call<UserInfoJson> loginCall = mStuLoginInterface.login(userName, password, clientId, deviceToken, allowedRoles, deviceBrandInfo, deviceSystemInfo);
        // Runs asynchronously and reports the result or failure only to callback; the Call itself
        // is not returned.
        loginCall.enqueue(callback);
    }

    /**
     * 　登录请求
     */
    public Subscription slapLogin(String userName, String pwd, String clientId, String deviceToken,
                                  String allowedRoles, Subscriber<UserInfoJson> subscriber) {
        // Uses the same role default as login, so an empty role never reaches the server.
        allowedRoles = TextUtils.isEmpty(allowedRoles) ? BaseContents.PATRIARCH : allowedRoles;
        // ObserverConvert sits between the raw Response and the UserInfoJson the subscriber
        // receives.
        return mStuLoginInterface.slapLogin(userName, pwd, clientId, deviceToken, allowedRoles)
                .flatMap(new ObserverConvert())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 　登录请求(无密码)
     */
    public Subscription outAppLogin(String userName, String clientId, String deviceToken,
                                    String allowedRoles, Subscriber<UserInfoJson> subscriber) {
        allowedRoles = TextUtils.isEmpty(allowedRoles) ? BaseContents.PATRIARCH : allowedRoles;
        // There is no ObserverConvert step here, because the interface already yields UserInfoJson
        // directly.
        return mStuLoginInterface.outAppLogin(userName, clientId, deviceToken, allowedRoles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 　退出登录
     */
    public Subscription logOut(String userId, String clientId, Subscriber<Boolean> subscriber) {
        // Sends userId and clientId as form fields with the current token. The server's Boolean
        // answer is delivered on the main thread.
        return mStuLoginInterface.logOut(App.userModel.getToken(), userId, clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取文件服务的url接口
     */
    public Subscription getFileServerServceUrl(Subscriber<ResponseBody> subscriber) {
        // The body is passed on as a raw OkHttp ResponseBody, so the subscriber has to read and
        // close it itself.
        return mStuLoginInterface.getFileServerServceUrl(App.userModel.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 清空实例
     */
    public void setNull() {
        // Clears only the static reference. The next getInstance call creates a new instance with
        // a new proxy.
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * 　用户登录注册API
     */
    public interface StuLoginInterface {

        /**
         * 　登录请求
         */
        @FormUrlEncoded
        @POST("/server/login")
        Call<UserInfoJson> login(@Field("userName") String userName, @Field("passWord") String password,
                                 @Field("clientId") String clientId, @Field("deviceToken") String deviceToken,
                                 @Field("allowedRoles") String allowedRoles, @Field("deviceBrandInfo") String deviceBrandInfo,
                                 @Field("deviceSystemInfo") String deviceSystemInfo);

        /**
         * 　登录请求
         */
        @FormUrlEncoded
        @POST("/server/login")
        Observable<Response<UserInfoJson>> slapLogin(@Field("userName") String userName, @Field("passWord") String password,
                                                     @Field("clientId") String clientId, @Field("deviceToken") String deviceToken,
                                                     @Field("allowedRoles") String allowedRoles);

        /**
         * 　登录请求(无密码)
         */
        @FormUrlEncoded
        @POST("/server/login2")
        Observable<UserInfoJson> outAppLogin(@Field("userName") String userName,
                                             @Field("clientId") String clientId, @Field("deviceToken") String deviceToken,
                                             @Field("allowedRoles") String allowedRoles);

        /**
         * 　退出登录
         */
        @FormUrlEncoded
        @POST("/server/logOut")
        Observable<Boolean> logOut(@Header("token") String token, @Field("userId") String userId, @Field("clientId") String clientId);

        /**
         * 获取文件服务的url接口
         */
        @GET("/server/getFileServerUrl")
        Observable<ResponseBody> getFileServerServceUrl(@Header("token") String token);
    }

}
