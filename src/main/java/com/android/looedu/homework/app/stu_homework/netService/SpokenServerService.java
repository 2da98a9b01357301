/*
 * Wraps the spoken-homework calls of SpokenServerApi: detail, answer upload, evaluation results,
 * top-scoring students, earlier readings, the purchase check and the engine license. Each method
 * reads the token from App.userModel at call time, runs the request on the IO scheduler and
 * delivers to the subscriber on the Android main thread. Each returns a Subscription the caller
 * can use to cancel. Requests tied to a child use the student at BaseContents.childIndex in
 * App.userModel's student list, and send an empty id when that list is null or too short. One
 * shared instance owns the API proxy, built in the private constructor, until setNull clears it.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.model.spoken.OtherStudentReadResult;
import com.android.looedu.homework.app.stu_homework.netService.api.SpokenServerApi;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.OralHomeworkCorrectResult;
import com.android.looedu.homework_lib.model.OralHomeworkDetail;
import com.android.looedu.homework_lib.model.SpokenMaxScorePojo;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import java.util.List;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SpokenServerService {
    private static SpokenServerService instance;

    /**
     * Creates the shared instance lazily, with a second null check under the class lock so that
     * concurrent first calls produce a single instance.
     */
    public static SpokenServerService getInstance() {
        if (instance == null) {
            synchronized (SpokenServerService.class) {
                if (instance == null) {
                    instance = new SpokenServerService();
                }
            }
        }
        return instance;
    }

    private final String TAG = "SpokenServerService";
    private SpokenServerApi mSpokenServerApi;

    private SpokenServerService() {
        // The proxy is built once per instance, so calling getInstance after setNull also builds a
        // new proxy.
        mSpokenServerApi = ServiceBuilder.getInstance().build(SpokenServerApi.class);
    }

    /**
     * 获取口语作业详情信息
     */
    public Subscription getSpokenDetail(String homeworkClassId, Subscriber<OralHomeworkDetail> subscriber) {
        return mSpokenServerApi.getSpokenDetail(App.userModel.getToken(), homeworkClassId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Both parts are prebuilt RequestBody objects and are passed through as given. The server
     * answers with a list of HomeworkAnswerSheetAnswerPojo entries.
     */
    public Subscription uploadSpokenAnswer(RequestBody homeworkAnswerList, RequestBody oralResourceList,
                                           Subscriber<List<HomeworkAnswerSheetAnswerPojo>> subscriber) {
        return mSpokenServerApi.uploadSpokenAnswer(App.userModel.getToken(), homeworkAnswerList, oralResourceList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取口语评测结果
     */
    public Subscription getSpokenResult(String homeworkClassId, Subscriber<List<OralHomeworkCorrectResult>> subscriber) {
        // Example: with two students and childIndex 1, the second student's id is used. With
        // childIndex 2, or with no list, accountId stays empty and the request is still sent.
        String accountId = "";
        List<StudentPojo> tempStudents = App.userModel.getStudents();
        if (tempStudents != null && tempStudents.size() > BaseContents.childIndex) {
            StudentPojo currentStudent = tempStudents.get(BaseContents.childIndex);
            accountId = currentStudent.getStudentId();
        }
        return mSpokenServerApi.getSpokenResult(
                App.userModel.getToken(), homeworkClassId,accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription getMaxScoreStudents(String oralId, String homeworkClassId, String maxScore,
                                            Subscriber<List<SpokenMaxScorePojo>> subscriber) {
        return mSpokenServerApi.getMaxScoreStudents(
                App.userModel.getToken(), oralId, homeworkClassId, maxScore)
                .take(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription getBeforeReadInfo(String homeworkClassId, String oralId, Subscriber<OtherStudentReadResult> subscriber) {
        return mSpokenServerApi.getBeforeReadInfo(App.userModel.getToken(), homeworkClassId, oralId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 当前用户是否购买过口语评测服务
     *
     * @return true:购买过，false:未购买过
     */
    public Subscription checkIsBuySpokenEngine(Subscriber<Boolean> subscriber) {
        String studentId = "";
        List<StudentPojo> tempStudents = App.userModel.getStudents();
        if (tempStudents != null && tempStudents.size() > BaseContents.childIndex) {
            StudentPojo currentStudent = tempStudents.get(BaseContents.childIndex);
            studentId = currentStudent.getStudentId();
        }
        // The server returns an array of codes, and the map reduces it to a single Boolean before
        // it reaches the subscriber.
        return mSpokenServerApi.checkIsBuySpokenEngine(App.userModel.getToken(), studentId)
                .map(new Func1<String[], Boolean>() {
                    @Override
                    public Boolean call(String[] arrayList) {
                        // Returns true as soon as any element equals "KY" exactly, with case
                        // mattering. A null or empty array, or one without that code, gives false.
                        // Example: {"A","KY"} gives true, and {"ky"} gives false.
                        if (arrayList != null && arrayList.length > 0) {
                            int length = arrayList.length;
                            for (int i = 0; i < length; i++) {
                                if ("KY".equals(arrayList[i])) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取Chivox License
     */
    public Subscription getLanvatiaLicense(String deviceId, Subscriber<EditResult> subscriber) {
        // Uses the same child lookup as getSpokenResult and sends the device id alongside it. The
        // request therefore depends on both the current child and the device.
        String studentIdStr = "";
        List<StudentPojo> temp = App.userModel.getStudents();
        if (temp != null && temp.size() > BaseContents.childIndex) {
            StudentPojo currentStudent = temp.get(BaseContents.childIndex);
            studentIdStr = currentStudent.getStudentId();
        }
        return mSpokenServerApi.getLanvatiaLicense(App.userModel.getToken(), studentIdStr, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 清空实例
     */
    public void setNull() {
        // Clears only the static reference. The next getInstance call builds a new instance and a
        // new API proxy.
        if (instance != null) {
            instance = null;
        }
    }

}
