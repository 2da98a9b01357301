/*
 * Declares the Retrofit calls behind spoken homework: fetching the Chivox SDK license for a
 * device, loading the oral resource detail for a homework class, reading other students' answers
 * and the top scorers, uploading a student's answers with their correction results as two
 * multipart parts, reading back correction results, and listing the user's available product
 * items. Every method sends a token header and returns an RxJava Observable. Some keys differ from
 * parameter names: getLanvatiaLicense sends studentId as userId, and getMaxScoreStudents sends
 * count under maxScore.
 */
package com.android.looedu.homework.app.stu_homework.netService.api;

import com.android.looedu.homework.app.stu_homework.model.spoken.OtherStudentReadResult;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.OralHomeworkCorrectResult;
import com.android.looedu.homework_lib.model.OralHomeworkDetail;
import com.android.looedu.homework_lib.model.SpokenMaxScorePojo;
import com.android.looedu.homework_lib.netBase.EditResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 口语测评业务服务器接口
 */
public interface SpokenServerApi {

    /**
     * 获取Chivox SDK授权码。
     */
    @GET("/lanvatia/get_license")
    Observable<EditResult> getLanvatiaLicense(@Header("token") String token,
                                            @Query("userId") String studentId,
                                            @Query("deviceId") String deviceId);

    /**
     * 获取口语资源详情接口
     */
    @GET("/server/oral_resource/by_classId/get")
    Observable<OralHomeworkDetail> getSpokenDetail(@Header("token") String token,
                                                    @Query("homeworkClassId") String classId);

    /**
     * 获取其他学生的口语作答信息
     */
    @GET("/homework/getOralAnswerInfo")
    Observable<OtherStudentReadResult> getBeforeReadInfo(@Header("token") String token,
                                                         @Query("homeworkClassId") String classId,
                                                         @Query("oralId") String oralId);

    /**
     * 上传学生口语作业的答案
     */
    @Multipart
    @POST("/server/oral_resource/upload_result")
    Observable<List<HomeworkAnswerSheetAnswerPojo>> uploadSpokenAnswer(
            @Header("token") String netToken,
            @Part("homeworkAnswerList") RequestBody homeworkList,
            @Part("oralResourceList") RequestBody correctResultList);

    /**
     * 获取作业所有学生最高分
     */
    @GET("/homework/getOralHomeworkMaxScoreStu")
    Observable<List<SpokenMaxScorePojo>> getMaxScoreStudents(@Header("token") String netToken,
                                                             @Query("oralId") String oralId,
                                                             @Query("homeworkClassId") String homeworkClassId,
                                                             @Query("maxScore") String count);


    /**
     * Looks results up by homeworkClassId and userId, whereas getBeforeReadInfo and
     * getMaxScoreStudents also narrow by oralId.
     */
    @GET("/homework/getOralHomeworkCorrectResult")
    Observable<List<OralHomeworkCorrectResult>> getSpokenResult(
            @Header("token") String netToken,
            @Query("homeworkClassId") String homeworkClassId,
            @Query("userId") String userId);

    /**
     * Hits the same endpoint with the same arguments as checkIsBuyWrongQuestionBook in
     * WrongQuestionBookApi; deciding from the returned strings whether the spoken engine is
     * included is left to the caller.
     */
    @GET("/buy_center/get_available_product_item")
    Observable<String[]> checkIsBuySpokenEngine(@Header("token") String netToken,
                                                @Query("userId") String userId);
}
