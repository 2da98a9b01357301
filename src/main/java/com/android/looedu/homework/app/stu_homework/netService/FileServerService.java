/*
 * Talks to a separate file server to upload avatars and homework answers. The singleton's
 * constructor takes the file server base URL from BaseContents, falling back to the
 * FILE_SERVER_URL preference, and builds its own Retrofit client with genericClient. When neither
 * source gives an http or https URL, createApiObject supplies a fixed default. Each upload method
 * rebuilds the proxy if it is missing and sends the login token from App.userModel. Homework
 * uploads turn the server's EditResult into a Boolean on the io thread, then deliver it on the
 * main thread. After setNull, the next getInstance re-reads the URL.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.netService.api.FileServerApi;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FileServerService {

    private final String TAG = "FileServerService";


    /**
     * Null only until the constructor or createApiObject assigns it; each request method recreates
     * it in that case before use.
     */
    private FileServerApi mFileServerApi;
    private static FileServerService instance = null;

    private FileServerService() {
        // The in-memory value takes priority; the stored preference is read only when that value
        // is empty.
        String fileServerBaseUrl = BaseContents.getFileServerBaseUrl();
        if (TextUtils.isEmpty(fileServerBaseUrl)){
            SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(App.getInstance());
            fileServerBaseUrl = preferencesUtil.getStringValue(BaseContents.FILE_SERVER_URL, "");
        }
        // Only an http or https URL is used directly. Anything else, including an empty
        // preference, goes to createApiObject, which re-reads BaseContents alone and may fall back
        // to the default.
        if (isHttpUrl(fileServerBaseUrl)) {
            mFileServerApi = new Retrofit.Builder()
                    .baseUrl(fileServerBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(genericClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(FileServerApi.class);
        }else{
            createApiObject();
        }

    }

    /**
     * Builds a new client on every call, so each Retrofit instance created in this class gets its
     * own.
     */
    public static OkHttpClient genericClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // headers carry the login token, so only request lines are logged
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // The header interceptor is added before the logging one, so each request carries the from
        // header set to ANDROID before it is logged and sent. Connect, read and write timeouts are
        // each 300 seconds.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("from", "ANDROID")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();

        return httpClient;
    }

    public static FileServerService getInstance() {
        if (instance == null) {
            synchronized (FileServerService.class) {
                if (instance == null) {
                    instance = new FileServerService();
                }
            }
        }
        return instance;
    }

    /**
     * 修改学生头像
     *
     * @param fileBase64
     * @return
     */
    public Subscription updateUserHeader(String fileBase64, Subscriber<EditResult> subscriber) {
        // Recreates the proxy if it is unset; the same check comes before every upload.
        if (mFileServerApi == null){
            createApiObject();
        }
        return mFileServerApi.updateUserHeader(App.userModel.getToken(), fileBase64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 提交作业
     *
     * @param list 试题
     * @param answerZip 作业压缩包文件
     * @param subscriber
     * @return
     */
    public Subscription uploadHomework(RequestBody list, MultipartBody.Part answerZip, Subscriber<Boolean> subscriber) {
        if (mFileServerApi == null){
            createApiObject();
        }
        // The app's main server base URL is sent as an extra multipart part alongside the answers,
        // with the generic multipart/form-data media type.
        RequestBody bUrl = RequestBody.create(MediaType.parse("multipart/form-data"), BaseContents.getBaseUrl());

        // This zip-carrying homework upload uses the version tag v1; the list-only overload and
        // the listening upload send v2.
        return mFileServerApi.uploadHomework(App.userModel.getToken(),"v1", answerZip, list, bUrl)
                .map(new Func1<EditResult, Boolean>() {
                    @Override
                    public Boolean call(EditResult stringEditListResult) {
                        // True only when the result exists and its title upper-cases to SUCCESS.
                        // For example, a title of success gives true, while Success with a
                        // trailing space, an empty title or a null result gives false. A rejected
                        // upload therefore arrives as false, not through onError.
                        boolean temp = false;
                        if (stringEditListResult != null) {
                            String statue =stringEditListResult.getTitle();
                            if (!TextUtils.isEmpty(statue)) {
                                statue = statue.toUpperCase();
                                if ("SUCCESS".equals(statue)) {
                                    temp = true;
                                } else {
                                    temp = false;
                                }
                            }
                        }
                        return temp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);

    }

    public Subscription uploadHomework(RequestBody list, Subscriber<Boolean> subscriber) {
        if (mFileServerApi == null){
            createApiObject();
        }
        RequestBody bUrl = RequestBody.create(MediaType.parse("multipart/form-data"), BaseContents.getBaseUrl());

        // Same flow as the zip overload but with no answer file part; only the question list and
        // the base URL are sent.
        return mFileServerApi.uploadHomework(App.userModel.getToken(),"v2", list, bUrl)
                .map(new Func1<EditResult, Boolean>() {
                    @Override
                    public Boolean call(EditResult stringEditListResult) {
                        boolean temp = false;
                        if (stringEditListResult != null) {
                            String statue =stringEditListResult.getTitle();
                            if (!TextUtils.isEmpty(statue)) {
                                statue = statue.toUpperCase();
                                if ("SUCCESS".equals(statue)) {
                                    temp = true;
                                } else {
                                    temp = false;
                                }
                            }
                        }
                        return temp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);

    }


    /**
     * 提交听读作业
     *
     * @param list 试题
     * @param answerZip 作业压缩包文件
     * @param subscriber
     * @return
     */
    public Subscription uploadOrlHomework(RequestBody list, MultipartBody.Part answerZip, Subscriber<Boolean> subscriber) {
        if (mFileServerApi == null){
            createApiObject();
        }
        RequestBody bUrl = RequestBody.create(MediaType.parse("multipart/form-data"), BaseContents.getBaseUrl());

        // Uses the separate uploadOrlHomework endpoint with the v2 tag and the answer zip; the
        // result is mapped to a Boolean the same way as for the homework uploads.
        return mFileServerApi.uploadOrlHomework(App.userModel.getToken(),"v2", answerZip, list, bUrl)
                .map(new Func1<EditResult, Boolean>() {
                    @Override
                    public Boolean call(EditResult stringEditListResult) {
                        boolean temp = false;
                        if (stringEditListResult != null) {
                            String statue =stringEditListResult.getTitle();
                            if (!TextUtils.isEmpty(statue)) {
                                statue = statue.toUpperCase();
                                if ("SUCCESS".equals(statue)) {
                                    temp = true;
                                } else {
                                    temp = false;
                                }
                            }
                        }
                        return temp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);

    }

    /**
     * Clearing the singleton makes the next getInstance run the constructor again, which re-reads
     * the file server URL and builds a new client.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    private static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("https://") || url.startsWith("http://"));
    }

    private void createApiObject(){
        String fileServerBaseUrl = BaseContents.getFileServerBaseUrl();
        // Unlike the constructor, this ignores the stored preference; an empty or non-http value
        // is replaced by the fixed default file server address.
        if (TextUtils.isEmpty(fileServerBaseUrl) || !isHttpUrl(fileServerBaseUrl)){
            fileServerBaseUrl="http://files.example/file-deal/";
        }
        mFileServerApi = new Retrofit.Builder()
                .baseUrl(fileServerBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(genericClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(FileServerApi.class);
    }
}
