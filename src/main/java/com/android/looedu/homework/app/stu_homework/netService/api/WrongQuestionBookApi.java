/*
 * Declares two Retrofit GETs: one fetching a student's weekly wrong-question book entries for a
 * subject and class, the other listing the product items available to a user.
 */
package com.android.looedu.homework.app.stu_homework.netService.api;

import com.android.looedu.homework_lib.model.WrongQuestionBookPojo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface WrongQuestionBookApi {
    @GET("/homework/getWeekWrongQuestionBook")
    Observable<List<WrongQuestionBookPojo>> getWrongQuestionBookList(@Header("token") String netToken,
                                         @Query("studentId") String stuId,
                                         @Query("subjectId") String subId,
                                         @Query("classId") String classId);
    /**
     * Same endpoint as checkIsBuySpokenEngine; the caller inspects the returned strings.
     */
    @GET("/buy_center/get_available_product_item")
    Observable<String[]> checkIsBuyWrongQuestionBook(@Header("token") String netToken,
                                                @Query("userId") String userId);
}
