/*
 * Loads a student's exam grades for one subject into a view and builds the subject list for
 * picking that subject. getExamScoreBySubject opens a dialog and subscribes through
 * ExamScoreService. Each emitted list replaces the cached grades and is pushed to the view. An
 * error shows the empty state instead. getStudentSubjects reads the selected student's subjects
 * from App.userModel and puts an "all subjects" entry with an empty id first.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.homework.app.stu_homework.netService.ExamScoreService;
import com.android.looedu.homework.app.stu_homework.view.ExamScoreViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.ExaminationGradePojo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ExamScorePresenter extends BasePresenter {

    private String TAG = "ExamScorePresenter";

    private ExamScoreViewInterface view;
    /**
     * The view always receives this same list instance, refilled on each emission.
     */
    private List<ExaminationGradePojo> mExaminationGradePojos;

    public ExamScorePresenter(ExamScoreViewInterface view) {
        this.view = view;
        mExaminationGradePojos = new ArrayList<>();
    }


    /**
     * 根据学科id，按条件查询考试成绩列表
     *  @param subjectId
     */
    public void getExamScoreBySubject(String subjectId) {
        view.showDialog();
        // The subscription is registered through BasePresenter's addSubscription.
        addSubscription(ExamScoreService.getInstance().getExamScoreBySubjectId(subjectId, getScoreSubscriber()));
    }

    private Subscriber<List<ExaminationGradePojo>> getScoreSubscriber() {
        return new Subscriber<List<ExaminationGradePojo>>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // No list update happens on error, so the view shows the empty state and then
                // closes the dialog.
                view.showEmpty();
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(List<ExaminationGradePojo> examinationGradePojos) {
                mExaminationGradePojos.clear();
                // A null emission still reaches the view, as an empty list.
                if (null != examinationGradePojos) {
                    mExaminationGradePojos.addAll(examinationGradePojos);
                }
                view.updateScoreList(mExaminationGradePojos);
            }
        };
    }

    public List<SubjectPojo> getStudentSubjects() {
        List<StudentPojo> students = App.userModel.getStudents();
        List<SubjectPojo> subjects = new ArrayList<>();
        List<SubjectPojo> subjectsCopy = new ArrayList<>();
        if (students != null && students.size() > 0) {
            // BaseContents.childIndex picks which student's subjects are used.
            subjectsCopy = students.get(BaseContents.childIndex).getSubjects();
        }
        //插入的数据
        subjects.add(0, new SubjectPojo("", "全部学科", "全部", ""));
        // If the selected student's getSubjects() returns null, or there are no students,
        // only the "all subjects" entry is returned.
        if (subjectsCopy != null) {
            subjects.addAll(subjectsCopy);
        }
        return subjects;
    }
}
