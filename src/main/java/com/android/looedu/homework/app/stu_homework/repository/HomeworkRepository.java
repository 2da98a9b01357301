/*
 * A process-wide access point for homework data. It hands network calls straight to the
 * FileServerService and HomeworkService singletons and returns their Subscriptions, so callers can
 * cancel a request. It also keeps an answer-sheet paper and an answer list in memory, so one
 * screen can set them and another can read them through the same instance.
 */
package com.android.looedu.homework.app.stu_homework.repository;

import com.android.looedu.homework.app.stu_homework.model.HomeworkAnswerSheetAnswerPojoList;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework.app.stu_homework.netService.FileServerService;
import com.android.looedu.homework.app.stu_homework.netService.HomeworkService;
import com.android.looedu.homework.app.stu_homework.recognize.paper.AnswersheetPaper;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;

public class HomeworkRepository {

    private static HomeworkRepository instance;
    private HomeworkService mHomeworkService;

    /**
     * Both holders are null until set, live only in memory, and are lost with the process.
     */
    private AnswersheetPaper answersheetPaper;
    private List<HomeworkAnswerSheetAnswerPojo> answerList;

    /**
     * The instance is created lazily. The lock is taken only while instance is still null, and the
     * second check stops two racing threads from both building one.
     */
    public static HomeworkRepository getInstance() {
        if (instance == null) {
            synchronized (HomeworkRepository.class) {
                if (instance == null) {
                    instance = new HomeworkRepository();
                }
            }
        }
        return instance;
    }

    /**
     * This overload sends a multipart file part along with the request body. The overload below
     * sends the body alone.
     */
    public Subscription uploadHomework(RequestBody requestBody, MultipartBody.Part file, Subscriber<Boolean> subscriber) {
        return FileServerService.getInstance().uploadHomework(requestBody, file, subscriber);
    }

    public Subscription uploadHomework(RequestBody requestBody, Subscriber<Boolean> subscriber) {
        return FileServerService.getInstance().uploadHomework(requestBody, subscriber);
    }

    /**
     * All filter arguments pass through unchanged in this order. The result list arrives through
     * the subscriber, not as a return value.
     */
    public Subscription getHomework(String userId, String startTime, String fliterName, String subjectId,
                                    String endTime, Subscriber<List<HomeworkModel>> subscriber) {
        return HomeworkService.getInstance().getHomework(userId, startTime, fliterName, subjectId, endTime,
                subscriber);
    }

    public Subscription getStudentAnswer(String homeworkId, String userId, Subscriber<HomeworkAnswerSheetAnswerPojoList> subscriber) {
        return HomeworkService.getInstance().getStudentAnswer(homeworkId, userId, subscriber);
    }


    /**
     * Returns the last value given to setAnswersheetPaper, or null if none has been set.
     */
    public AnswersheetPaper getAnswersheetPaper() {
        return answersheetPaper;
    }

    public void setAnswersheetPaper(AnswersheetPaper answersheetPaper) {
        this.answersheetPaper = answersheetPaper;
    }

    public List<HomeworkAnswerSheetAnswerPojo> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<HomeworkAnswerSheetAnswerPojo> answerList) {
        this.answerList = answerList;
    }
}
