/*
 * Backs a score list screen. It fetches recent homework score statuses for one subject of the
 * selected child, keeps them, and lets the view switch between a summary and a detailed view of
 * the same list. The child is the entry at BaseContents.childIndex in App.userModel's students;
 * both the score query and the subject list use it. Scores reach the view through
 * upDateHeaderScoreList, with false as the second argument after a fetch and true after a detail
 * toggle.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.homework.app.stu_homework.netService.ScoreService;
import com.android.looedu.homework.app.stu_homework.view.ScoreListViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkScoreStatus;
import com.android.looedu.homework_lib.model.RecentHomeworkScoreStatus;
import com.android.looedu.homework_lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ScoreListPresenter extends BasePresenter {
    private ScoreListViewInterface view;
    //是否显示详细信息
    private boolean isShowDetail = false;
    //最近一段时间的成绩
    private List<HomeworkScoreStatus> mHomeworkScoreStatusList;
    private String TAG = "ScoreListPresenter";
    public ScoreListPresenter(ScoreListViewInterface view) {
        this.view = view;
    }
    public boolean isShowDetail() {
        return isShowDetail;
    }
    /**
     * 查询学生成绩
     */
    public void getStudetScoreBySubject(String subjectId) {
        view.showDialog();
//        当前选中孩子的学生ID
        List<StudentPojo> students = App.userModel.getStudents();
        // If there is no student at the index, the request still goes out with an empty id.
        String stuId = "";
        // The index is range-checked: with 2 students, childIndex 1 is used, and childIndex 2
        // falls back to the empty id.
        if (students != null && students.size() > BaseContents.childIndex) {
            StudentPojo student = students.get(BaseContents.childIndex);
            stuId = student.getStudentId();
        }
        addSubscription(ScoreService.getInstance().getStudetScoreBySubject("v2",stuId,subjectId,getHomeworkSubscriber()));
    }

    private Subscriber<RecentHomeworkScoreStatus> getHomeworkSubscriber() {
        return new Subscriber<RecentHomeworkScoreStatus>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "onError Msg---" + e.getStackTrace());
                e.printStackTrace();
                // Failures and null results both pass null to the view, and the stored list keeps
                // its earlier value.
                view.upDateHeaderScoreList(null,false);
            }

            @Override
            public void onNext(RecentHomeworkScoreStatus recentHomeworkScoreStatus) {
                if (recentHomeworkScoreStatus != null) {
                    Logger.i(TAG, "onNext---成绩状态列表长度：" + recentHomeworkScoreStatus.getHomeworkScoreStatusList().size());
                    mHomeworkScoreStatusList = recentHomeworkScoreStatus.getHomeworkScoreStatusList();
                    view.upDateHeaderScoreList(mHomeworkScoreStatusList,false);
                }else{
                    view.upDateHeaderScoreList(null,false);
                }
            }
        };
    }

    /**
     * 显示详细信息
     */
    public void showDetail() {
        // Each call flips the flag; the first call sets it to true.
        isShowDetail =   !isShowDetail;
        view.showDetail(isShowDetail);
        // Sends the stored list again without fetching; it is null until a fetch has succeeded.
        view.upDateHeaderScoreList(mHomeworkScoreStatusList,true);
    }

    public void selectSubject() {
    }

    /**
     * 获取学生科目列表
     */
    public List<SubjectPojo> getStudentSubjects() {
        List<StudentPojo> students = App.userModel.getStudents();
        // Always returns a new list. It is empty when there are no students or the subject list is
        // null, so callers never get null.
        List<SubjectPojo> subjectPojos =  new ArrayList<>();
        List<SubjectPojo> studentSubjects = new ArrayList<>();
        if (students != null && students.size()>0) {
            // Unlike the score query, the index is not range-checked and throws if childIndex is
            // out of bounds; a null subject list adds nothing.
            studentSubjects = students.get(BaseContents.childIndex).getSubjects();
        }
        if (studentSubjects != null) {
            subjectPojos.addAll(studentSubjects);
        }
        return subjectPojos;
    }
}
