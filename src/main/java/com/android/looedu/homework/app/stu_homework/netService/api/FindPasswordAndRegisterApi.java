/*
 * Declares the Retrofit calls used before a user is signed in: fetching a server public key,
 * requesting and checking message codes, registering an account, resetting a password, validating
 * the student details typed on the register screen, and looking up a class by its class code. None
 * of these methods sends a token header; where a token is needed it is posted as a form field
 * named token. Each result arrives through an RxJava 1 Observable that issues the request only
 * when subscribed.
 */
package com.android.looedu.homework.app.stu_homework.netService.api;

import com.android.looedu.homework_lib.model.ClassPojo;
import com.android.looedu.homework_lib.model.EditObjectResult;
import com.android.looedu.homework_lib.model.NetResult;
import com.android.looedu.homework_lib.model.PublicKeyMap;
import com.android.looedu.homework_lib.model.StudentPatriarchPojo;
import com.android.looedu.homework_lib.model.StudentPojo;

import java.security.interfaces.RSAPublicKey;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The register, reset and code-check calls take ready-made strings; nothing here encrypts or
 * encodes, so whatever RSA or Base64 form the resetPWD and resetPWDByBase endpoints expect is
 * produced by the caller before the call.
 */
public interface FindPasswordAndRegisterApi {

    /**
     * Returns the key as the PublicKeyMap model, parsed by the converter set on the Retrofit
     * instance.
     */
    @GET("/key")
    Observable<PublicKeyMap> getPublicKeymap();

    /**
     * Declares java.security's RSAPublicKey as the result type, so this call works only if the
     * Retrofit instance has a converter able to build that interface type from the response body.
     */
    @GET("/getPublicKey")
    Observable<RSAPublicKey> getPublicKey();

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/kaptcha/sendMessageValidatorCodeByApp")
    Observable<NetResult> getIdentifyCode(@Field("registerInfo") String registerInfo,
                                          @Field("clientType") String clientType, @Field("type") String type);

    /**
     * 获取注册验证码
     */
    @FormUrlEncoded
    @POST("/kaptcha/sendRegisterMessageValidatorCodeByApp")
    Observable<NetResult> getRegisterCheckCode(@Field("registerInfo") String registerInfo,
                                 @Field("type") String type);

    /**
     * 检查验证码
     */
    @FormUrlEncoded
    @POST("/kaptcha/checkMessageCode")
    Observable<EditObjectResult<List<StudentPojo>>> checkIdentifyCode(@Field("phone") String phone,
                                                                      @Field("messageCode") String code,
                                                                      @Field("token") String token);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/account/registerUserInfo")
    Observable<NetResult> register(@Field("schoolId") String schoolId, @Field("classId") String classId,
                                   @Field("studentId") String studentId, @Field("stuNum") String stuNum,
                                   @Field("stuName") String stuName, @Field("relation") String relation,
                                   @Field("registerInfo") String registerInfo, @Field("messageCode") String messageCode,
                                   @Field("password") String password,@Field("confirmPassword") String confirmPassword,
                                   @Field("token") String token);
    /**
     * 使用rsa加密信息重置密码
     */
    @FormUrlEncoded
    @POST("/account/resetPWD")
    Observable<NetResult> resetPasswordByRsa( @Field("newPass") String newPassword,
                                              @Field("confirmPass") String confirmPassword,
                                              @Field("token") String token);
    /**
     * 使用Base64加密信息重置密码
     */
    @FormUrlEncoded
    @POST("/account/resetPWDByBase")
    Observable<NetResult> resetPasswordByBase64( @Field("newPass") String newPassword,
                                                 @Field("confirmPass") String confirmPassword,
                                                 @Field("token") String token);
    /**
     * 检查注册界面输入看是否正确。
     * @param schoolId 学校ID
     * @param classId 班级ID
     */
    @GET("/server/registerStudentInfo")
    Observable<EditObjectResult<StudentPatriarchPojo>> checkRegisterStuInfo(
                                                    @Query("schoolId") String schoolId
            ,                                      @Query("classId") String classId
            ,                                      @Query("stuNum") String stuNum
            ,                                      @Query("stuName") String studentRealName);
    /**
     * 根据班级口令获取班级信息。
     */
    @GET("/server/checkClassCode")
    Observable<ClassPojo> getClassInfoByCode(@Query("classCode") String classCode);
}
