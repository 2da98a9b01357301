package com.android.looedu.homework_lib.netBase;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit api objects against the app's server (BaseContents.BASE_URL, changed by
 * changeApiUrl) or against another server (buildWithUrl).
 */
public class ServiceBuilder {

    private static ServiceBuilder instance;

    private OkHttpClient mClient;
    private Retrofit mRetrofit;

    private ServiceBuilder() {
        // One OkHttpClient is shared by every Retrofit built here, so they share its connection
        // pool and threads.
        mClient = new OkHttpClient();
        mRetrofit = createRetrofit(BaseContents.getBaseUrl());
    }

    public static ServiceBuilder getInstance() {
        if (instance == null) {
            synchronized (ServiceBuilder.class) {
                if (instance == null) {
                    instance = new ServiceBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the base URL set by the latest changeApiUrl, or BaseContents' one before any change.
     */
    public <T> T build(Class<T> service) {
        return mRetrofit.create(service);
    }

    public <T> T buildWithUrl(String url, Class<T> service) {
        // Builds a new Retrofit on each call; this URL is not kept.
        return createRetrofit(url).create(service);
    }

    /**
     * Api objects built after this call go to the new server; those built before stay where they
     * were (App.resetServiceInstance drops them).
     */
    public void changeApiUrl(String url) {
        mRetrofit = createRetrofit(url);
    }

    /**
     * The saved login token ("" before any login).
     */
    public String getToken() {
        // Reads the preferences on every call, so a token saved by a new login is seen at once.
        return new SharedPreferencesUtil(App.getInstance()).getStringValue(BaseContents.SP_USER_TOKEN, "");
    }

    private Retrofit createRetrofit(String url) {
        // Retrofit wants a base URL that ends with '/'; the app keeps its URLs without it.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
