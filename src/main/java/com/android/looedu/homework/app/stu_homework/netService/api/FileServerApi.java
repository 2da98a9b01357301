/*
 * Declares the Retrofit uploads to the file server: homework answers with or without an attached
 * file, oral homework answers with a file, and a user header image sent as a form string. Each
 * call emits an EditResult through an RxJava Observable and carries the token header, and the
 * multipart calls also send a version header.
 */
package com.android.looedu.homework.app.stu_homework.netService.api;

import com.android.looedu.homework_lib.netBase.EditResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface FileServerApi {

    /**
     * These paths lack a leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it. The unnamed file part must be a MultipartBody.Part that already carries its
     * own form name.
     */
    @Multipart
    @POST("file/uploadResult")
    Observable<EditResult> uploadHomework(@Header("token") String token,
                                               @Header("version") String version,
                                               @Part MultipartBody.Part file,
                                               @Part("answerList") RequestBody body,
                                               @Part("baseUrl") RequestBody baseUrl);

    /**
     * Same endpoint as the overload above, for an upload that has no file part.
     */
    @Multipart
    @POST("file/uploadResult")
    Observable<EditResult> uploadHomework(@Header("token") String token,
                                          @Header("version") String version,
                                          @Part("answerList") RequestBody body,
                                          @Part("baseUrl") RequestBody baseUrl);

    @Multipart
    @POST("file/uploadOrlHomeworkResult")
    Observable<EditResult> uploadOrlHomework(@Header("token") String token,
                                             @Header("version") String version,
                                             @Part MultipartBody.Part file,
                                             @Part("answerList") RequestBody body,
                                             @Part("baseUrl") RequestBody baseUrl);

    @FormUrlEncoded
    @POST("file/updateBase64Image")
    Observable<EditResult> updateUserHeader(@Header("token") String netToken,
                                            @Field("image") String image);
}
