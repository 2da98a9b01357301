/*
 * Checks whether the current child has the wrong-question book service and fetches that child's
 * wrong-question list, both through WrongQuestionBookApi. The child is the entry at
 * BaseContents.childIndex in App.userModel's students. When that list is null or too short, the
 * ids sent are empty strings. Requests use the token from App.userModel, run on the IO scheduler
 * and report on the Android main thread. Unlike the other services here, setNull is static, so the
 * shared instance can be cleared without first obtaining it.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.netService.api.WrongQuestionBookApi;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.WrongQuestionBookPojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WrongQuestionBookService {
    private static WrongQuestionBookService instance;

    /**
     * Creates the shared instance lazily, rechecking under the class lock so that concurrent first
     * calls create just one.
     */
    public static WrongQuestionBookService getInstance() {
        if (instance == null) {
            synchronized (WrongQuestionBookService.class) {
                if (instance == null) {
                    instance = new WrongQuestionBookService();
                }
            }
        }
        return instance;
    }
    private final String TAG = "WrongQuestionBookServic";
    private WrongQuestionBookApi mWrongQuestionBookApi;

    private WrongQuestionBookService() {
        // The proxy is built once per instance, so after setNull the next instance gets a new one.
        mWrongQuestionBookApi = ServiceBuilder.getInstance().build(WrongQuestionBookApi.class);
    }

    /**
     * 当前用户是否购买过错题本服务
     */
    public Subscription checkIsBuyWrongQuestionBook(Subscriber<Boolean> subscriber) {
        String studentId = "";
        List<StudentPojo> tempStudents = App.userModel.getStudents();
        if (tempStudents != null && tempStudents.size() > BaseContents.childIndex) {
            StudentPojo currentStudent = tempStudents.get(BaseContents.childIndex);
            studentId = currentStudent.getStudentId();
        }
        // The server returns an array of codes, and the map reduces it to one Boolean for the
        // subscriber.
        return mWrongQuestionBookApi.checkIsBuyWrongQuestionBook(App.userModel.getToken(), studentId)
                .map(new Func1<String[], Boolean>() {
                    @Override
                    public Boolean call(String[] arrayList) {
                        // Returns true only when some element equals "DZCTB" exactly. A null
                        // array, an empty array, or one without that code gives false. Example:
                        // {"KY","DZCTB"} gives true.
                        if (arrayList != null && arrayList.length > 0) {
                            int length = arrayList.length;
                            for (int i = 0; i < length; i++) {
                                if ("DZCTB".equals(arrayList[i])) {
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
     * 获取错题本列表
     */
    public Subscription getWrongQuestionBookList(String subjectId, Subscriber<List<WrongQuestionBookPojo>> subscriber) {
        String studentIdStr = "";
        String classId = "";
        List<StudentPojo> temp = App.userModel.getStudents();
        // The student id and the class id both come from the same child entry, so they always
        // match each other. With no matching child, both stay empty.
        if (temp != null && temp.size() > BaseContents.childIndex) {
            StudentPojo currentStudent = temp.get(BaseContents.childIndex);
            studentIdStr = currentStudent.getStudentId();
            classId = currentStudent.getClassId();
        }
        // Turns null into "", so a null subject is never passed to the API; an empty string is
        // sent instead.
        subjectId = TextUtils.isEmpty(subjectId) ? "" : subjectId;
        return mWrongQuestionBookApi.getWrongQuestionBookList(App.userModel.getToken(), studentIdStr, subjectId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 清空实例
     */
    public static void setNull() {
        // Being static, this can run before any instance exists. It only drops the reference, and
        // the next getInstance call creates a fresh instance.
        if (instance != null) {
            instance = null;
        }
    }
}
