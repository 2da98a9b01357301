/*
 * Searches schools by name through a Retrofit proxy bound to the separate base URL in
 * BaseContents.SCHOOL_URL, kept in a lazily created singleton. searchSchool posts the filter and a
 * start/end count range with the token from ServiceBuilder, unwraps the Retrofit Response through
 * ObserverConvert, and delivers the school list to the caller's Subscriber on the Android main
 * thread. setNull clears the singleton so the proxy is rebuilt on next use.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.model.SchoolModel;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import java.util.List;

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

public class SchoolSearchService {

    /**
     * Public and mutable, so code outside this class can read or replace it as well as getInstance
     * and setNull.
     */
    public static SchoolSearchService instance;
    /**
     * Dedicated monitor for getInstance instead of the class object.
     */
    private static Object lock = new Object();
    private SchoolSearchInterface schoolSearchInterface;

    public interface SchoolSearchInterface{
        @FormUrlEncoded
        @POST("/school/search")
        Observable<Response<List<SchoolModel>>> searchSchool(@Header("token") String token,
                                                             @Field("filter") String filter, @Field("startCount") int startCount,
                                                             @Field("endCount") int endCount);
    }

    /**
     * Double-checked locking on lock: the second null test inside the block stops two racing
     * callers from each creating an instance.
     */
    public static SchoolSearchService getInstance(){
        if(instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SchoolSearchService();
                }
            }
        }

        return instance;
    }

    private SchoolSearchService() {
        // buildWithUrl points this proxy at BaseContents.SCHOOL_URL rather than the base used by
        // the other services' build calls.
        schoolSearchInterface = ServiceBuilder.getInstance().buildWithUrl(BaseContents.SCHOOL_URL,
                SchoolSearchInterface.class);
    }

    /**
     * 查询学校名称
     */
    public Subscription searchSchool(String filter,int startCount,int endCount,Subscriber<List<SchoolModel>> subscriber){
        // The token comes from ServiceBuilder rather than App.userModel; flatMap with
        // ObserverConvert turns each Response<List<SchoolModel>> into the List<SchoolModel> stream
        // the subscriber takes.
        return schoolSearchInterface.searchSchool(ServiceBuilder.getInstance().getToken(),filter,startCount,endCount)
                .flatMap(new ObserverConvert())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Clears the shared instance so the next getInstance builds a new proxy.
     */
    public void setNull(){
        instance = null;
    }
}
