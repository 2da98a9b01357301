/*
 * Student homework network calls: fetching homework lists, graded answers and answer papers, wrong
 * questions, note-paper data, remarks and answer details, plus uploading answers and images. Each
 * method reads the login token from App.userModel at call time and sends it as the "token" header.
 * It then calls the HomeworkInterface proxy built in the constructor, runs the request on the io
 * scheduler and delivers the result on the Android main thread. Endpoints declared to return
 * Response<T> are passed through ObserverConvert with flatMap to get the body type, while the
 * others return the body type directly. Several methods pick the student id from App.userModel's
 * student list at BaseContents.childIndex and fall back to an empty string. The two upload-answer
 * methods turn the server's EditResult into a Boolean success flag.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.HomeworkAnswerSheetAnswerPojoList;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.model.QuestionExplanationShowPojo;
import com.android.looedu.homework_lib.model.QuestionIndexPojo;
import com.android.looedu.homework_lib.model.StuExamPaper;
import com.android.looedu.homework_lib.model.StuExamPaperAndAnswer;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.ObserverConvert;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;
import com.android.looedu.homework_lib.util.TimeUtil;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeworkService {

    /**
     * Shared singleton. It is null until the first getInstance call and null again after setNull.
     */
    private static HomeworkService instance;

    /**
     * Double-checked locking. The second check inside the class lock keeps two racing first
     * callers from building two instances.
     */
    public static HomeworkService getInstance() {
        if (instance == null) {
            synchronized (HomeworkService.class) {
                if (instance == null) {
                    instance = new HomeworkService();
                }
            }
        }
        return instance;
    }

    /**
     * Proxy for the HomeworkInterface endpoints, created once per HomeworkService object.
     */
    private HomeworkInterface homeworkInterface;

    /**
     * The constructor is public, so an instance made with new has its own proxy and is independent
     * of the singleton.
     */
    public HomeworkService() {
        homeworkInterface = ServiceBuilder.getInstance().build(HomeworkInterface.class);
    }

    /**
     * 根据用户ID 获取所有作业列表
     */
    public Subscription getHomework(String userid, String startTime, String homeworkName, String subjectId, String endTime, Subscriber<List<HomeworkModel>> subscriber) {
        // Besides the token, the header "version" is fixed to "v3". The userId fills the {userId}
        // path segment and the four filters go as query parameters. ObserverConvert, used with
        // flatMap, turns each Response<List<HomeworkModel>> into an Observable of the list.
        return homeworkInterface.getStuHomework(App.userModel.getToken(), "v3", userid, startTime, homeworkName, subjectId, endTime)
                .flatMap(new ObserverConvert<List<HomeworkModel>>())
                .map(new Func1<List<HomeworkModel>, List<HomeworkModel>>() {
                    @Override
                    public List<HomeworkModel> call(List<HomeworkModel> homeworkModels) {
                        // This map sits before observeOn, so it runs on the io thread and the
                        // formatting stays off the main thread. Each model's create_time is
                        // formatted by TimeUtil.format and stored as its timestamp. An empty list
                        // passes through unchanged. A null list makes the for-each throw, and
                        // RxJava routes that exception to the subscriber's onError.
                        for (HomeworkModel homeworkModel : homeworkModels) {
                            homeworkModel.setTimeStamp(TimeUtil.format(homeworkModel.getCreate_time()));
                        }
                        return homeworkModels;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 已批改作业 获取学生答案
     */
    public Subscription getStudentAnswer(String homeworkClassId, String userId, Subscriber<HomeworkAnswerSheetAnswerPojoList> subscriber) {
        // The userId argument is sent as the "studentId" query parameter. The Response is
        // unwrapped through ObserverConvert.
        return homeworkInterface.getStuAnswer(App.userModel.getToken(), homeworkClassId, userId)
                .flatMap(new ObserverConvert<HomeworkAnswerSheetAnswerPojoList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 获取学生答案卷
     */
    public Subscription getStuExampaper(String homeworkClassId, String homeworkId, String userId, Subscriber<StuExamPaper> subscriber) {
        // Sends homeworkClassId, homeworkId and userId as query parameters, then unwraps the
        // Response<StuExamPaper> through ObserverConvert.
        return homeworkInterface.getStuExampaper(App.userModel.getToken(), homeworkClassId, homeworkId, userId)
                .flatMap(new ObserverConvert<StuExamPaper>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 获取此次作业学生错题列表
     */
    public Subscription getNeedCorrectQuestions(String homeworkClassId, Subscriber<List<QuestionIndexPojo>> subscriber) {
        // BaseContents.childIndex selects which of the user's students the request is for. The
        // studentId stays "" when the list is null or too short. For example, with childIndex 1
        // and a single student, 1 is not less than the size 1, so the request is still sent with
        // an empty userId.
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId = "";
        if (students != null && students.size() > BaseContents.childIndex) {
            studentId = students.get(BaseContents.childIndex).getStudentId();
        }

        // No ObserverConvert step here, because this endpoint is declared to return the list
        // directly.
        return homeworkInterface.getNeedCorrectQuestions(App.userModel.getToken(), studentId, homeworkClassId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 获取笔记纸的数据
     */
    public Subscription getBijipagerData(String homeworkClassId, String homeworkId, String type, Subscriber<EditResult> pagerSubscriber) {
        // Same student lookup as getNeedCorrectQuestions: the student at childIndex, or "" when
        // there is none.
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId = "";
        if (students != null && students.size() > BaseContents.childIndex) {
            studentId = students.get(BaseContents.childIndex).getStudentId();
        }
        // The result reaches pagerSubscriber as a raw EditResult. No conversion to a Boolean is
        // done.
        return homeworkInterface.getBijipagerData(App.userModel.getToken(), homeworkClassId, homeworkId, type, studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pagerSubscriber);

    }


    /**
     * 上传答案卷客观题目答案
     */
    public Subscription uploadSingleExampaperObjectiveAnswer(String userId, String homeworkClassId, String homeworkId, String questionId, String answer, Subscriber<Boolean> subscriber) {
        // The answer for one question is posted as form fields. The Response is unwrapped to an
        // EditResult, which the map below reduces to a Boolean.
        return homeworkInterface.uploadSingleExampaperObjectiveAnswer(App.userModel.getToken(), userId, homeworkClassId, homeworkId, questionId, answer)
                .flatMap(new ObserverConvert<EditResult>())
                .map(new Func1<EditResult, Boolean>() {
                    @Override
                    public Boolean call(EditResult editResult) {
                        // The result is true only when the title is non-empty and, upper-cased,
                        // equals "SUCCESS". So "success" gives true, while "Success!", an empty
                        // title or a null EditResult give false. A failed request goes to onError,
                        // not to false.
                        if (editResult != null) {
                            String result = editResult.getTitle();
                            if (!TextUtils.isEmpty(result)) {
                                result = result.toUpperCase();
                                return "SUCCESS".equals(result);
                            } else return false;
                        } else return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 答案卷批改完成后，上传全部数据
     */
    public Subscription uploadExampaperAll(String userId, String homeworkClassId, String homeworkId, Subscriber<Boolean> subscriber) {
        // Posts the final submit as form fields. The Response is unwrapped and the EditResult is
        // reduced to a Boolean by the same title rule as uploadSingleExampaperObjectiveAnswer.
        return homeworkInterface.uploadExampaperAll(App.userModel.getToken(), userId, homeworkClassId, homeworkId)
                .flatMap(new ObserverConvert<EditResult>())
                .map(new Func1<EditResult, Boolean>() {
                    @Override
                    public Boolean call(EditResult editResult) {
                        if (editResult != null) {
                            String result = editResult.getTitle();
                            if (!TextUtils.isEmpty(result)) {
                                result = result.toUpperCase();
                                return "SUCCESS".equals(result);
                            } else return false;
                        } else return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 设置空 对象
     */
    public void setNull() {
        // Drops only the static reference. The next getInstance call builds a new instance and
        // proxy.
        instance = null;
    }

    /**
     * 获取 老师评语列表（subjectId 未传给服务端）
     */
    public Subscription getHomeworkRemarkList(String subjectId, Subscriber<List<HomeworkRemarkPojo>> subscriber) {
        return homeworkInterface.getHomeworkRemarkList(App.userModel.getToken(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 答案卷获取非选择题答案详情
     */
    public Subscription getAnswerDetail(String homeworkClassId, String questionId, int order, Subscriber<QuestionExplanationShowPojo> subscriber) {
        // Student lookup as above. The resulting id is sent as the "userId" query parameter, and
        // order goes as an int query parameter.
        List<StudentPojo> students = App.userModel.getStudents();
        String studentId = "";
        if (students != null && students.size() > BaseContents.childIndex) {
            studentId = students.get(BaseContents.childIndex).getStudentId();
        }
        return homeworkInterface.getAnswerDetail(App.userModel.getToken(), homeworkClassId, studentId, questionId, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取选择题答案卷内容
     */
    public Subscription getNewExampaperContent(String homeworkClassId, Subscriber<StuExamPaperAndAnswer> subscriber) {
        // Only the token and homeworkClassId are sent. The endpoint returns StuExamPaperAndAnswer
        // directly, without a Response wrapper.
        return homeworkInterface.getNewExampaperContent(App.userModel.getToken(), homeworkClassId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 上传图片
     */
    public Subscription getUpfaileImage(MultipartBody.Part file, String type, Subscriber<EditResult> subscriber) {
        // The type goes as a query parameter and the file as a multipart part. The raw EditResult
        // reaches the subscriber unchanged.
        return homeworkInterface.getUpfaileImage(App.userModel.getToken(), type, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Retrofit declarations for the service. Under Retrofit's URL rules, paths starting with "/"
     * resolve from the host root, while "homework/..." paths without it are appended to the base
     * URL's path.
     */
    public interface HomeworkInterface {

        /**
         * 根据用户ID 获取所有作业列表
         */
        @GET("/server/getAssignedHomework/{userId}")
        Observable<Response<List<HomeworkModel>>> getStuHomework(@Header("token") String token, @Header("version") String v, @Path("userId") String userId, @Query("startTime") String startTime, @Query("homeworkName") String homeworkName, @Query("subjectId") String subjectId, @Query("endTime") String endTime);


        /**
         * 已批改作业 获取学生答案
         */
        @GET("/homework/getAnswer")
        Observable<Response<HomeworkAnswerSheetAnswerPojoList>> getStuAnswer(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId, @Query("studentId") String userId);


        /**
         * 获取学生答案卷
         */
        @GET("/exampaper/showStudentExamPaper")
        Observable<Response<StuExamPaper>> getStuExampaper(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId, @Query("homeworkId") String homeworkId, @Query("userId") String userId);

        /**
         * 获取学生错题列表
         */
        @GET("homework/getHomeworkWrongQuestion")
        Observable<List<QuestionIndexPojo>> getNeedCorrectQuestions(@Header("token") String token, @Query("userId") String studentId, @Query("homeworkClassId") String homeworkClassId);

        /**
         * 获取改进后的 笔记纸的数据
         */
        @GET("homework/getAnswerPaper")
        Observable<EditResult> getBijipagerData(@Header("token") String token, @Query("homeworkClassId") String homeworkClassId, @Query("homeworkId") String homeworkId, @Query("type") String type, @Query("studentId") String studentId);

        /**
         * 作业答案卷单个客观题答案上传接口
         */
        @FormUrlEncoded
        @POST("/exampaper/answerChoice")
        Observable<Response<EditResult>> uploadSingleExampaperObjectiveAnswer(@Header("token") String token
                , @Field("userId") String userId
                , @Field("homeworkClassId") String homeworkClassId
                , @Field("homeworkId") String homeworkId
                , @Field("questionId") String questionId
                , @Field("answer") String answer);


        /**
         * 答案卷批改完成后，上传全部数据
         */
        @FormUrlEncoded
        @POST("/homework/submitExamPaperHomework")
        Observable<Response<EditResult>> uploadExampaperAll(@Header("token") String token
                , @Field("userId") String userId
                , @Field("homeworkClassId") String homeworkClassId
                , @Field("homeworkId") String homeworkId);


        /**
         * 获取 老师评语列表
         */
        @GET("/homework_remark/list")
        Observable<List<HomeworkRemarkPojo>> getHomeworkRemarkList(@Header("token") String token, @Query("subjectId") String subjectId);

        /**
         * 答案卷获取非选择题答案详情
         */
        @GET("/question/getQuestionAnswerAndExplanation")
        Observable<QuestionExplanationShowPojo> getAnswerDetail(@Header("token") String token,
                                                                @Query("homeworkClassId") String homeworkClassId,
                                                                @Query("userId") String userId,
                                                                @Query("questionId") String questionId,
                                                                @Query("order") int order);


        /****************************选择题答案卷接口 start*********************************/
        @GET("/homework/getPaperAndAnswer")
        Observable<StuExamPaperAndAnswer> getNewExampaperContent(@Header("token") String token,
                                                                 @Query("homeworkClassId") String homeworkClassId);

        /****************************选择题答案卷接口 end*********************************/

        /**
         * 上传图片接口
         */
        @Multipart
        @POST("/uploadFile")
        Observable<EditResult> getUpfaileImage(@Header("token") String token,
                                               @Query("type") String type,
                                               @Part MultipartBody.Part file);
    }
}
