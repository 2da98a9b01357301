/*
 * Declares one Retrofit GET that fetches a student's exam grade list for one subject, emitted as a
 * single list through an RxJava Observable.
 */
package com.android.looedu.homework.app.stu_homework.netService.api;

import com.android.looedu.homework_lib.model.ExaminationGradePojo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface ExamScoreApi {

    /**
     * Retrofit leaves a null query argument out of the URL instead of sending it empty.
     */
    @GET("/examinationGrade/getStuExamGradeList")
    Observable<List<ExaminationGradePojo>> getExamScoreBySubject(@Header("token") String token,
                                                                 @Query("studentId") String studentId,
                                                                 @Query("subjectId") String subjectId);
}
