/*
 * Declares the Retrofit endpoints for managing the parents linked to a student account: reading
 * the current parent details, adding, deleting or editing a parent entry, and requesting the
 * message code that those edits carry. Each call returns an RxJava 1 Observable, so nothing is
 * sent until it is subscribed. Every call except getCheckCode sends the session token as an HTTP
 * header.
 */
package com.android.looedu.homework.app.stu_homework.netService.api;

import com.android.looedu.homework_lib.model.NetResult;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ChangeParentInfoApi {

    /**
     * The path begins with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path the base URL has; the same holds for every path in this interface.
     */
    @GET("/student/getStuPatrInfo")
    Observable<StudentPatriarchPojo> getDetailInfo(@Header("token") String token,
                                                   @Query("studentId") String studentId);

    /**
     * Two tokens travel here: token goes in the header, while netToken is posted as a form field
     * also named token, so the caller supplies both.
     */
    @FormUrlEncoded
    @POST("/account/addPatriarchInfo")
    Observable<NetResult> addPatriarchInfo(@Header("token") String token,
                                           @Field("studentId") String studentId,
                                           @Field("stuName") String stuName,
                                           @Field("relation") String relation,
                                           @Field("registerInfo") String registerInfo,
                                           @Field("messageCode") String messageCode,
                                           @Field("token") String netToken,
                                           @Field("schoolId") String schoolId);

    /**
     * Unlike the add call, deletion identifies the parent by userId and sends no schoolId or
     * stuName.
     */
    @FormUrlEncoded
    @POST("/account/deletePatriarchInfo")
    Observable<NetResult> deletePatriarchInfo(@Header("token") String token,
                                              @Field("studentId") String studentId,
                                              @Field("registerInfo") String registerInfo,
                                              @Field("messageCode") String messageCode,
                                              @Field("token") String netToken,
                                              @Field("userId") String userId);

    @FormUrlEncoded
    @POST("/account/editPatriarchInfo")
    Observable<NetResult> changePatriarchInfo(@Header("token") String token,
                                              @Field("registerInfo") String registerInfo,
                                              @Field("messageCode") String messageCode,
                                              @Field("token") String netToken,
                                              @Field("userId") String userId);

    /**
     * Sends no header token and posts to the same path as getRegisterCheckCode in
     * FindPasswordAndRegisterApi.
     */
    @FormUrlEncoded
    @POST("/kaptcha/sendRegisterMessageValidatorCodeByApp")
    Observable<NetResult> getCheckCode(@Field("registerInfo") String registerInfo,
                                       @Field("type") String type);
}
