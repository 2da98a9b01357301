/*
 * Requests the class timetable of the currently selected child for a given type and passes it to
 * the view, with a progress dialog shown for the duration of the request.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.netService.OtherFunctionService;
import com.android.looedu.homework.app.stu_homework.view.CurriculumScheduleViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.SyllabusPojo;
import com.android.looedu.homework_lib.util.Logger;

import java.util.List;

import rx.Subscriber;

public class CurriculumSchedulePresenter extends BasePresenter {

    private String TAG = "CurriculumSchedulePresenter";
    private CurriculumScheduleViewInterface view;

    public CurriculumSchedulePresenter(CurriculumScheduleViewInterface view){
        this.view = view;
    }

    public void getCurriculumScheduleByType(String type){

        List<StudentPojo> students = App.userModel.getStudents();
        StudentPojo studentPojo = null;
        // The request is sent only when the students list has an entry at BaseContents.childIndex
        // and that student has a class id. Otherwise nothing happens, and no dialog is shown.
        if(null != students && students.size() > BaseContents.childIndex)
            studentPojo = students.get(BaseContents.childIndex);
        if(null != studentPojo && null != studentPojo.getClassId()){
            addSubscription(OtherFunctionService.getInstance().getCurriculumScheduleByType(
                    studentPojo.getClassId(), type,
                    getCurriculumScheduleSubscriber()));
        }
    }

    private Subscriber<SyllabusPojo> getCurriculumScheduleSubscriber(){
        return new Subscriber<SyllabusPojo>() {
            @Override
            public void onStart() {
                Logger.i(TAG,"getCurriculumScheduleSubscriber---onStart");
                // onStart runs when the subscription starts, so the dialog appears before the
                // request is sent.
                view.showDialog();
            }

            @Override
            public void onCompleted() {
                Logger.i(TAG,"getCurriculumScheduleSubscriber---onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"getCurriculumScheduleSubscriber---onError===MSG:  "+e.getStackTrace());
                e.printStackTrace();
                // On failure the view receives null, and the dialog is closed here because
                // onCompleted is not called after an error.
                view.updateUi(null);
                view.dismissDialog();
            }

            @Override
            public void onNext(SyllabusPojo syllabusPojo) {
                Logger.i(TAG,"getCurriculumScheduleSubscriber---onNext");
                view.updateUi(syllabusPojo);
            }
        };
    }
}
