/*
 * Fetches a class timetable through a lazily created singleton that owns one Retrofit proxy from
 * ServiceBuilder. getCurriculumScheduleByType sends the current token, class id and timetable
 * type, applies the transformer from RxUtil.rxSchedulerHelper, and subscribes the caller's
 * Subscriber. setNull clears the singleton so the next getInstance builds a new proxy.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework_lib.model.SyllabusPojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.RxUtil;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class OtherFunctionService {

    private static OtherFunctionService instance;
    private OtherFunctionInterface mOtherFunctionInterface;
    private String TAG = "OtherFunctionService";

    public interface OtherFunctionInterface {
        /**
         * 通过班ID获取班级课程表
         * @param classId  班次Id
         * @param type   课程表类型
         */
        @GET("/syllabus/getSyllabusImage")
        Observable<SyllabusPojo> getCurriculumScheduleByType(@Header("token") String token, @Query("classId") String classId,
                                                             @Query("syllabusType") String type);
    }

    /**
     * Proxy is built once here and reused for every request.
     */
    private OtherFunctionService() {
        mOtherFunctionInterface = ServiceBuilder.getInstance().build(OtherFunctionInterface.class);
    }

    /**
     * Double-checked locking on the class monitor keeps racing first callers from creating two
     * instances.
     */
    public static OtherFunctionService getInstance() {
        if (instance == null) {
            synchronized (OtherFunctionService.class) {
                if (instance == null) {
                    instance = new OtherFunctionService();
                }
            }
        }
        return instance;
    }
    /**
     * 通过班ID获取班级课程表
     *
     * @param classId  班次ID
     * @param type   课程表类型
     */
    public Subscription getCurriculumScheduleByType(String classId, String type, Subscriber<SyllabusPojo> subscriber) {
        // The token is read from App.userModel on each call; the type string is sent as the
        // syllabusType query parameter.
        return mOtherFunctionInterface.getCurriculumScheduleByType(App.userModel.getToken(), classId, type)
                .compose(RxUtil.<SyllabusPojo>rxSchedulerHelper())
                .subscribe(subscriber);
    }


    /**
     * Only the static reference is cleared.
     */
    public void setNull() {
        instance = null;
    }
}
