/*
 * Loads exam grades for the currently selected child of the logged-in account, optionally filtered
 * by subject, through a lazily created ExamScoreApi singleton; the request runs on the io
 * scheduler and results arrive on the main thread.
 */
package com.android.looedu.homework.app.stu_homework.netService;

import android.text.TextUtils;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.netService.api.ExamScoreApi;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.ExaminationGradePojo;
import com.android.looedu.homework_lib.netBase.ServiceBuilder;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试 成绩服务
 */

public class ExamScoreService {
	private static final String TAG="ExamScoreService";

	/**
	 * Initialized with the field, so the proxy exists as soon as the singleton is constructed.
	 */
	private ExamScoreApi mExamScoreApi = ServiceBuilder.getInstance().build(ExamScoreApi.class);
	private static ExamScoreService instance = null;

	public static ExamScoreService getInstance(){
		if (instance == null){
			synchronized (ExamScoreService.class){
				if (instance == null){
					instance=new ExamScoreService();
				}
			}
		}
		return instance;
	}

	public Subscription getExamScoreBySubjectId(String subjectId, Subscriber<List<ExaminationGradePojo>> subscriber){
		// Stays empty when there is no student list or BaseContents.childIndex is past its end.
		// For example, with two students, index 1 selects the second child, while index 2 leaves
		// the id empty.
		String studentId="";
		List<StudentPojo> students = App.userModel.getStudents();
		if ( students !=null && BaseContents.childIndex < students.size() ){
			StudentPojo studentPojo = students.get( BaseContents.childIndex );
			if (studentPojo != null){
				studentId = students.get(BaseContents.childIndex).getStudentId();
			}
		}


		// An empty or null subject is passed on as null rather than as an empty string.
		if ( TextUtils.isEmpty(subjectId)){
			subjectId=null;
		}
		return mExamScoreApi.getExamScoreBySubject(App.userModel.getToken(),studentId,subjectId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}

	/**
	 * Static here, so it can be called without first obtaining the instance.
	 */
	public static void setNull(){
        if (instance !=null){
	        instance=null;
        }
	}
}
