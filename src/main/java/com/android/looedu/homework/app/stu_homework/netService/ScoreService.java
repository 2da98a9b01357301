/*
 * Fetches a student's recent homework scores for one subject and turns each item's creation time
 * into a display date before the result reaches the Android main thread. One shared instance holds
 * a ScoreInterface proxy, which ServiceBuilder builds when the instance is created. setNull drops
 * that instance, so the next getInstance call builds a new one with a fresh proxy. The token sent
 * with each request is read from App.userModel at call time, so the user model must be set before
 * calling.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework_lib.model.HomeworkScoreStatus;
import com.android.looedu.homework_lib.model.RecentHomeworkScoreStatus;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.TimeUtil;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScoreService {
    private static ScoreService instance;

    private ScoreService() {
    }

    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static ScoreService getInstance() {
        if (instance == null) {
            synchronized (ScoreService.class) {
                if (instance == null) {
                    instance = new ScoreService();
                }
            }
        }
        return instance;
    }

    private String TAG = "ScoreService";
    private ScoreInterface mScoreInterface = ServiceBuilder.getInstance().build(ScoreInterface.class);

    /**
     * Callers that still hold the old reference keep using its proxy; only later getInstance calls
     * get a new object.
     */
    public void setNull() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Emits the server's RecentHomeworkScoreStatus after the map step below. The request and the
     * map both run on the IO scheduler, and the subscriber is called on the main thread. The
     * returned Subscription lets the caller stop delivery.
     */
    public Subscription getStudetScoreBySubject(String version, String studentId, String subjectId, Subscriber<RecentHomeworkScoreStatus> subscriber) {
        return mScoreInterface.getStudetScoreBySubject(App.userModel.getToken(), version, studentId, subjectId)
                .map(new Func1<RecentHomeworkScoreStatus, RecentHomeworkScoreStatus>() {
                    @Override
                    public RecentHomeworkScoreStatus call(RecentHomeworkScoreStatus homeworkList) {
                        // A null response, or a null or empty list, passes through unchanged.
                        // Otherwise each HomeworkScoreStatus is updated in place, so the object
                        // returned is the same one parsed from the response.
                        if (homeworkList != null) {
                            List<HomeworkScoreStatus> homeWorks = homeworkList.getHomeworkScoreStatusList();
                            if (null != homeWorks && homeWorks.size() > 0) {
                                int dataCount = homeWorks.size();
                                for (int i = 0; i < dataCount; i++) {
                                    HomeworkScoreStatus sourceDataItem = homeWorks.get(i);
                                    // Formats the raw createTime as year, month and day with
                                    // Chinese unit characters and stores it as createTimeStr for
                                    // display.
                                    String formateTime = TimeUtil.parseTimeToYMD(sourceDataItem.getCreateTime(), "yyyy年MM月dd日");
                                    sourceDataItem.setCreateTimeStr(formateTime);
                                }
                            }
                        }
                        return homeworkList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 成绩查询API
     */
    public interface ScoreInterface {

        @GET("/score/patri/get")
        Observable<String> getExamScore(@Header("token") String token);
        /**
         * 按科目获取学生成绩
         */
        @GET("/homework/get/patri/recentStatus")
        Observable<RecentHomeworkScoreStatus> getStudetScoreBySubject(@Header("token") String token,
                                                                      @Header("version") String version,
                                                                      @Query("studentId") String studentId,
                                                                      @Query("subjectId") String subjectId);

    }

}
