/*
 * Student micro-video requests: video lists, filtered video lists, the book versions, subjects and
 * grades to filter by, the student's search options, and liking or unliking a video. The class is
 * a lazily created singleton holding a proxy for MicroVideoDetailServiceInterface, which
 * ServiceBuilder builds in the private constructor. Each call sends App.userModel's token as the
 * "token" header, runs on the io scheduler, delivers on the Android main thread and returns the
 * Subscription. Methods that need a user take the student at BaseContents.childIndex from
 * App.userModel, and use "" when the list is null, too short or holds null at that index.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.BookVersion;
import com.android.looedu.homework_lib.model.GradePojo;
import com.android.looedu.homework_lib.model.MicroVideoPojo;
import com.android.looedu.homework_lib.model.MicroVideoSelectPojo;
import com.android.looedu.homework_lib.model.SubjectPojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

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
import rx.schedulers.Schedulers;

public class MicroVideoDetailService {

    /**
     * Shared singleton. It is null until the first getInstance call and null again after setNull.
     */
    private static MicroVideoDetailService instance;
    private String TAG = "MicroVideoService";
    /**
     * Built once in the constructor. Every request goes through it.
     */
    private MicroVideoDetailServiceInterface mMicroVideoDetailServiceInterface;

    /**
     * Double-checked locking. The second check inside the class lock keeps two racing first
     * callers from building two instances.
     */
    public static MicroVideoDetailService getInstance() {
        if (instance == null) {
            synchronized (MicroVideoDetailService.class) {
                if (instance == null) {
                    instance = new MicroVideoDetailService();
                }
            }
        }
        return instance;
    }

    private MicroVideoDetailService() {
        mMicroVideoDetailServiceInterface = ServiceBuilder.getInstance().build(MicroVideoDetailServiceInterface.class);
    }

    /**
     * getMoreVideo and selectMoreVideo share one path template. selectMoreVideo adds seven filter
     * query parameters on top of count.
     */
    public interface MicroVideoDetailServiceInterface {
        /**
         * 获取微视频 列表
         */
        @GET("/server/moreMicroVideo/{userId}/{type1}/{type2}")
        Observable<List<MicroVideoPojo>> getMoreVideo(@Header("token") String token, @Path("userId") String userId, @Path("type1") String type1, @Path("type2") String type2, @Query("count") String count);


        /**
         * 学生选择微视频
         */
        @GET("/server/moreMicroVideo/{userId}/{type1}/{type2}")
        Observable<List<MicroVideoPojo>> selectMoreVideo(@Header("token") String token, @Path("userId") String userId, @Path("type1") String type1, @Path("type2") String type2, @Query("count") String count,
                                                         @Query("gradeId") String gradeId, @Query("term") String term, @Query("subjectId") String subjectId,
                                                         @Query("version") String version, @Query("search") String search, @Query("classId") String classId, @Query("schoolId") String schoolId);

        /**
         * 获取可选择的版本
         */
        @GET("/select")
        Observable<List<BookVersion>> getBookVersion(@Header("token") String token, @Query("selectstyle") String selectStyle);


        /**
         * 获取可选择的科目
         */
        @GET("/class/distinctsubject")
        Observable<List<SubjectPojo>> getSubject(@Header("token") String token);


        /**
         * 获取年级
         */
        @GET("/grade/listAll")
        Observable<List<GradePojo>> getGrade(@Header("token") String token);


        /**
         * Returns the search options for the given userId as one MicroVideoSelectPojo.
         */
        @GET("/student/getSearchInfo")
        Observable<MicroVideoSelectPojo> getMicroVideoSelect(@Header("token") String token, @Query("userId") String userId);

        /**
         * 喜欢该视频
         */
        @FormUrlEncoded
        @POST("/microvideo/like")
        Observable<EditResult> likeVideo(@Header("token") String token, @Field("videoId") String videoId, @Field("userId") String userId);


        /**
         * 取消喜欢该视频
         */
        @FormUrlEncoded
        @POST("/microvideo/nolike")
        Observable<EditResult> noLikeVideo(@Header("token") String token, @Field("videoId") String videoId, @Field("userId") String userId);

    }


    /**
     * 获取 精选 微视频 列表
     */

    public Subscription getBestMicroVideoList(String type1, Subscriber<List<MicroVideoPojo>> subscriber, String number) {
        // The student at childIndex is used only when the index is within range and the entry is
        // non-null. Otherwise userId stays "".
        List<StudentPojo> students = App.userModel.getStudents();
        String userId = "";
        if (students != null && BaseContents.childIndex < students.size()) {
            StudentPojo pojo = students.get(BaseContents.childIndex);
            if (pojo != null) {
                userId = students.get(BaseContents.childIndex).getStudentId();
            }
        }
        // The number argument, which comes after the subscriber in this signature, fills the
        // {type2} path segment. The count query is fixed at "-1".
        return mMicroVideoDetailServiceInterface.getMoreVideo(App.userModel.getToken(), userId, type1, number, "-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 用户选择 类型 之后的 微视频 列表
     */

    public Subscription selectMicroVideoList(String type1, String type2, String gradeId, String term, String subjectId, String version,
                                             String search, String classId, String schoolId,
                                             Subscriber<List<MicroVideoPojo>> subscriber) {
        // Same student lookup as getBestMicroVideoList.
        List<StudentPojo> students = App.userModel.getStudents();
        String userId = "";
        if (students != null && BaseContents.childIndex < students.size()) {
            StudentPojo pojo = students.get(BaseContents.childIndex);
            if (pojo != null) {
                userId = students.get(BaseContents.childIndex).getStudentId();
            }
        }
        // count is fixed at "-1". The filter arguments map one-to-one onto their query parameters.
        return mMicroVideoDetailServiceInterface.selectMoreVideo(App.userModel.getToken(), userId, type1, type2, "-1",
                gradeId, term, subjectId, version, search, classId, schoolId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 喜欢 / 取消喜欢该视频
     */

    public Subscription likeVideo(boolean isLike, String videoId, Subscriber<EditResult> likeVideoSubscriber) {
        // Same student lookup, so the like is recorded for the selected student, or for "" when
        // there is none.
        List<StudentPojo> students = App.userModel.getStudents();
        String userId = "";
        if (students != null && BaseContents.childIndex < students.size()) {
            StudentPojo pojo = students.get(BaseContents.childIndex);
            if (pojo != null) {
                userId = students.get(BaseContents.childIndex).getStudentId();
            }
        }
        // isLike picks between the like and nolike endpoints. Both take the same token, videoId
        // and userId and report to the same subscriber, and only the chosen chain is started.
        return isLike ? mMicroVideoDetailServiceInterface.likeVideo(App.userModel.getToken(), videoId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(likeVideoSubscriber)
                : mMicroVideoDetailServiceInterface.noLikeVideo(App.userModel.getToken(), videoId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(likeVideoSubscriber);

    }

    /**
     * 获取可选择的版本
     */

    public Subscription getBookVersion(Subscriber<List<BookVersion>> subscriber) {
        // Sends the fixed selectStyle value "JKS".
        return mMicroVideoDetailServiceInterface.getBookVersion(App.userModel.getToken(), "JKS")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * 获取选择的科目
     */

    public Subscription getSubject(Subscriber<List<SubjectPojo>> subscriber) {
        // Needs only the token. No student id is sent.
        return mMicroVideoDetailServiceInterface.getSubject(App.userModel.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * 获取年级
     */

    public Subscription getGrade(Subscriber<List<GradePojo>> subscriber) {
        // Needs only the token. No student id is sent.
        return mMicroVideoDetailServiceInterface.getGrade(App.userModel.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * 获取微视频 选择项
     */

    public Subscription getMicroVideoSelect(Subscriber<MicroVideoSelectPojo> subscriber) {
        // Same student lookup; the resulting id is sent as the "userId" query parameter.
        List<StudentPojo> students = App.userModel.getStudents();
        String userId = "";
        if (students != null && BaseContents.childIndex < students.size()) {
            StudentPojo pojo = students.get(BaseContents.childIndex);
            if (pojo != null) {
                userId = students.get(BaseContents.childIndex).getStudentId();
            }
        }
        return mMicroVideoDetailServiceInterface.getMicroVideoSelect(App.userModel.getToken(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }


    /**
     * Clears only the static reference. The next getInstance call builds a new instance and proxy.
     */
    public void setNull() {
        instance = null;
    }
}
