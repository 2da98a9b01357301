/*
 * Wraps the micro-video HTTP endpoints behind a lazily created singleton. The nested Retrofit
 * interface is turned into a proxy once in the constructor, and every public method calls that
 * proxy with the current login token and the selected child's student id. Each method runs the
 * request on the io scheduler and delivers results to the caller's Subscriber on the Android main
 * thread, returning the Subscription so the caller can unsubscribe. The student id is read from
 * App.userModel's student list at BaseContents.childIndex on every call, so changing the selected
 * child affects later requests only. setNull drops the singleton so the next getInstance builds a
 * fresh proxy.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.MicroVideoBestPojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MicroVideoService {

    /**
     * Shared across the process; created on first getInstance call and cleared by setNull.
     */
    private static MicroVideoService instance;
    /**
     * Built once per instance in the constructor and reused by every request method below.
     */
    private MicroVideoServiceInterface mMicroVideoServiceInterface;
    private String TAG = "MicroVideoService";

    /**
     * Retrofit endpoint definitions: each call sends the token as a "token" header; GET methods
     * pass their ids as query parameters, and the form-encoded POST methods pass videoId and
     * userId as form fields.
     */
    public interface MicroVideoServiceInterface {
        @GET("/microvideo/getVideoDetailById")
        Observable<MicroVideoPojo> getVideoDetail(@Header("token") String token, @Query("videoId") String videoId,
                                                  @Query("userId") String userId);

        @FormUrlEncoded
        @POST("/microvideo/collect")
        Observable<EditResult> collectVideo(@Header("token") String token, @Field("videoId") String videoId,
                                            @Field("userId") String userId);

        @FormUrlEncoded
        @POST("/microvideo/nocollect")
        Observable<EditResult> noCollectVideo(@Header("token") String token, @Field("videoId") String videoId,
                                              @Field("userId") String userId);

        @FormUrlEncoded
        @POST("/microvideo/like")
        Observable<EditResult> likeVideo(@Header("token") String token, @Field("videoId") String videoId,
                                         @Field("userId") String userId);

        @FormUrlEncoded
        @POST("/microvideo/nolike")
        Observable<EditResult> noLikeVideo(@Header("token") String token, @Field("videoId") String videoId,
                                           @Field("userId") String userId);

        /**
         * Reports one playback of a video for the given user; the wrapper is updateVideoPlayCount
         * below.
         */
        @FormUrlEncoded
        @POST("/microvideo/play")
        Observable<EditResult> updateVideoPlayCount(@Header("token") String token, @Field("videoId") String videoId,
                                                    @Field("userId") String userId);

        /**
         * Returns the grouped newest/popular/recommended lists that getBestMicroVideoList trims to
         * three entries each.
         */
        @GET("/microvideo/mBestPad")
        Observable<MicroVideoBestPojo> getBestMicroVideoList(@Header("token") String token,
                                                             @Query("userId") String userId, @Query("selectArea") String selectArea);

        /**
         * The userId, type1 and type2 arguments fill the matching {…} segments of the path, while
         * count is sent as a query parameter.
         */
        @GET("/server/moreMicroVideo/{userId}/{type1}/{type2}")
        Observable<List<MicroVideoPojo>> getMoreVideo(@Header("token") String token, @Path("userId") String userId,
                                                      @Path("type1") String type1, @Path("type2") String type2, @Query("count") String count);
    }


    /**
     * Private so instances come only from getInstance; the proxy is requested from the shared
     * ServiceBuilder here.
     */
    private MicroVideoService() {
        mMicroVideoServiceInterface = ServiceBuilder.getInstance().build(MicroVideoServiceInterface.class);
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once an instance exists,
     * and the second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static MicroVideoService getInstance() {
        if (instance == null) {
            synchronized (MicroVideoService.class) {
                if (instance == null) {
                    instance = new MicroVideoService();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the grouped video lists for the selected child and area, then cuts each list down to
     * its first three entries before the subscriber sees it.
     */
    public Subscription getBestMicroVideoList(String selectArea,Subscriber<MicroVideoBestPojo> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        // Stays empty when there is no student list or the index is past its end, and the empty id
        // is then sent as userId.
        String studentId ="";

        // The size check keeps students.get from going out of range when childIndex points past
        // the list, for example index 2 with only two students.
        if(null !=students &&BaseContents.childIndex<students.size()) {
             StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            if(null != studentPojo) {
                studentId =students.get(BaseContents.childIndex).getStudentId();
            }
        }
        // The map step runs on the io scheduler together with the request, so the trimming happens
        // off the main thread and only the result is delivered on the main thread.
        return mMicroVideoServiceInterface
                .getBestMicroVideoList(App.userModel.getToken(),studentId ,selectArea)
                .map(new Func1<MicroVideoBestPojo, MicroVideoBestPojo>() {
                    @Override
                    public MicroVideoBestPojo call(MicroVideoBestPojo pojo) {
                        // A null response passes through unchanged, and so does any list that is
                        // null or shorter than three.
                        if(pojo != null){
                            List<MicroVideoPojo> newestMicroVideos  = pojo.getNewestMicroVideos();
                            List<MicroVideoPojo> newestMicroVideosCopy3  = new ArrayList<>();
                            // Trimming only happens at size three or more: five newest videos
                            // become the first three, while a list of two is left as it is rather
                            // than replaced.
                            if(newestMicroVideos != null && newestMicroVideos.size() >= 3){
                                for(int i = 0; i < 3; i ++){
                                    // add(i, …) with i equal to the copy's current size appends,
                                    // so the copy keeps the source order.
                                    newestMicroVideosCopy3.add(i,newestMicroVideos.get(i));
                                }
                                pojo.setNewestMicroVideos(newestMicroVideosCopy3);
                            }

                            // The same first-three rule applies to the popular list.
                            List<MicroVideoPojo> popularMicroVideos  = pojo.getPopularMicroVideos();
                            List<MicroVideoPojo> popularMicroVideosCopy3  = new ArrayList<>();
                            if(popularMicroVideos != null && popularMicroVideos.size() >= 3){
                                for(int i = 0; i < 3; i ++){
                                    popularMicroVideosCopy3.add(i,popularMicroVideos.get(i));
                                }
                                pojo.setPopularMicroVideos(popularMicroVideosCopy3);
                            }

                            // And again to the recommended list; the three lists are trimmed
                            // independently.
                            List<MicroVideoPojo> recommendedMicroVideos  = pojo.getRecommendedMicroVideos();
                            List<MicroVideoPojo> recommendedMicroVideosCopy3  = new ArrayList<>();
                            if(recommendedMicroVideos != null && recommendedMicroVideos.size() >= 3){
                                for(int i = 0; i < 3; i ++){
                                    recommendedMicroVideosCopy3.add(i,recommendedMicroVideos.get(i));
                                }
                                pojo.setRecommendedMicroVideos(recommendedMicroVideosCopy3);
                            }
                        }
                        return pojo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    /**
     * Loads one video's details for the selected child, resolving the student id the same way as
     * getBestMicroVideoList.
     */
    public Subscription getVideoDetail(String videoId, Subscriber<MicroVideoPojo> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";

        if(null !=students &&BaseContents.childIndex<students.size()) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            if(null != studentPojo) {
                studentId =students.get(BaseContents.childIndex).getStudentId();
            }
        }
        // Argument order matches the interface: token, then videoId, then the student id as
        // userId.
        return mMicroVideoServiceInterface
                .getVideoDetail(App.userModel.getToken(),videoId ,studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * One entry point for both directions of the like toggle; the flag picks the endpoint and
     * everything else is shared.
     */
    public Subscription likeVideo(boolean isLike, String videoId, Subscriber<EditResult> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";

        if(null !=students &&BaseContents.childIndex<students.size()) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            if(null != studentPojo) {
                studentId =students.get(BaseContents.childIndex).getStudentId();
            }
        }
        // true calls the like endpoint, false the nolike endpoint, both with the same token, video
        // id and student id.
        if (isLike) {
            return mMicroVideoServiceInterface.likeVideo(App.userModel.getToken(),videoId ,studentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            return mMicroVideoServiceInterface.noLikeVideo(App.userModel.getToken(),videoId ,studentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * Collect/uncollect toggle built exactly like likeVideo, choosing the collect or nocollect
     * endpoint from the flag.
     */
    public Subscription collectVideo(boolean isCollect, String videoId, Subscriber<EditResult> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";

        if(null !=students &&BaseContents.childIndex<students.size()) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            if(null != studentPojo) {
                studentId =students.get(BaseContents.childIndex).getStudentId();
            }
        }
        if (isCollect) {
            return mMicroVideoServiceInterface.collectVideo(App.userModel.getToken(),videoId ,studentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            return mMicroVideoServiceInterface.noCollectVideo(App.userModel.getToken(),videoId ,studentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * Sends a play-count update for the video under the selected child's student id.
     */
    public Subscription updateVideoPlayCount(String videoId, Subscriber<EditResult> subscriber) {
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId ="";

        if(null !=students &&BaseContents.childIndex<students.size()) {
            StudentPojo studentPojo  = students.get(BaseContents.childIndex);
            if(null != studentPojo) {
                studentId =students.get(BaseContents.childIndex).getStudentId();
            }
        }
        return mMicroVideoServiceInterface.updateVideoPlayCount(App.userModel.getToken(),videoId ,studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Clears only the static reference; Subscriptions already handed out keep running, and the
     * next getInstance builds a new proxy.
     */
    public void setNull() {
        instance = null;
    }

}
