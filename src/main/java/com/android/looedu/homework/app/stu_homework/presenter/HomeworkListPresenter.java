/*
 * Drives a homework list screen. It fetches a student's homework from HomeworkRepository into a
 * list the caller owns, keeps that list sorted newest first and pushes it to the view. It also
 * turns click events arriving over RxBus into activity launches. Each fetch records isNewest and
 * startTime, and the response subscribers read them to decide whether to replace or append, and
 * where the next page starts. A click that shows answer content first stores the homework's
 * fields, then requests the student's answers; the answer subscriber builds the next screen's
 * intent from those stored fields. The view must be an Activity, because every launch and toast
 * casts it.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.EventType.ClearEditEventType;
import com.android.looedu.homework.app.stu_homework.EventType.HomeworkClickEventType;
import com.android.looedu.homework.app.stu_homework.activity.CorrectResultActivity;
import com.android.looedu.homework.app.stu_homework.activity.ExampaperResultActivity;
import com.android.looedu.homework.app.stu_homework.activity.HomeworkDetailActivity;
import com.android.looedu.homework.app.stu_homework.activity.HomeworkListActivity;
import com.android.looedu.homework.app.stu_homework.activity.NewExampaperActivity;
import com.android.looedu.homework.app.stu_homework.activity.QuestionKeyActivity;
import com.android.looedu.homework.app.stu_homework.activity.SpokenActivity;
import com.android.looedu.homework.app.stu_homework.activity.SpokenResultActivity;
import com.android.looedu.homework.app.stu_homework.activity.StuPaperHomeActivity;
import com.android.looedu.homework.app.stu_homework.model.HomeworkAnswerSheetAnswerPojoList;
import com.android.looedu.homework.app.stu_homework.model.HomeworkModel;
import com.android.looedu.homework.app.stu_homework.model.StudentPojo;
import com.android.looedu.homework.app.stu_homework.model.SubjectPojo;
import com.android.looedu.homework.app.stu_homework.repository.HomeworkRepository;
import com.android.looedu.homework.app.stu_homework.view.HomeworkListViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.PaperType;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class HomeworkListPresenter extends BasePresenter {

    private String TAG = "HomeworkListPresenter";
    private HomeworkListViewInterface view;
    /**
     * The caller passes this list in and it is shared, not copied. Each fetch response clears,
     * fills and re-sorts it in place, then hands the same list to view.updateView.
     */
    private List<HomeworkModel> mData;
    /**
     * Day-formatted start of the next query. It begins as today, and a newest get resets it to
     * today. After each non-empty response it moves to the day of that response's last item, so a
     * following non-newest get continues from there.
     */
    private String startTime;
    /**
     * The homework subscribers read this when a response arrives, not when its request was sent. A
     * later call can therefore change how an earlier response is merged.
     */
    private boolean isNewest;
    private Subscriber<List<HomeworkModel>> mUpdateHomeworkSubscriber;
    /**
     * These five fields carry the clicked homework from a type 4 click to the answer subscriber,
     * which reads them once the answers arrive. Calling getStudentAnswer directly reuses whatever
     * the last such click stored.
     */
    private String mHomeworkName;
    private String mHomeworkClassId;
    private String mSubject;
    private String mFinishTime;
    private String mHomework_id;

    public HomeworkListPresenter(HomeworkListViewInterface view,List<HomeworkModel> data){
        this.view = view;
        this.mData = data;

        // Seeds the start day with today, so a first non-newest get still has a start time.
        startTime = TimeUtil.formatToNetDay(new Date());

        init();
    }

    private void init() {
        // These subscriptions are registered at construction, so events are handled as soon as the
        // presenter exists. A clear-edit event reloads the list and a click event opens the
        // matching screen.
        addSubscription(RxBus.getInstance().tObservable(ClearEditEventType.class)
                .compose(RxUtil.<ClearEditEventType>rxSchedulerHelper())
                .subscribe(getClearSubscriber()));

        addSubscription(RxBus.getInstance().tObservable(HomeworkClickEventType.class)
                .compose(RxUtil.<HomeworkClickEventType>rxSchedulerHelper())
                .subscribe(getClickSubscriber()));
    }


    /**
     * Uses the stored startTime as the query start. A newest fetch first resets it to today; a
     * non-newest one continues from the day left by the last response. For example, if the
     * previous response ended with an item on an earlier day, get(false, …) asks from that day
     * onward.
     */
    public void get(boolean isNewest,String homeworName,String subjiectId,String endTime) {
        view.showDialog();
        this.isNewest = isNewest;
        if (isNewest) {
            startTime = TimeUtil.formatToNetDay(new Date());
        }
        List<StudentPojo> students = App.userModel.getStudents();
        // A request is sent only for a non-empty student list, and the student at
        // BaseContents.childIndex supplies the id.
        if (students != null && students.size()>0){
            StudentPojo studentPojo = students.get(BaseContents.childIndex);
            addSubscription(HomeworkRepository.getInstance().getHomework(studentPojo.getStudentId(),startTime,homeworName,subjiectId,endTime,getHomeworkSubscriber()));
        }
    }

    /**
     * Same flow as the other get, but the caller supplies the start. The parameter shadows the
     * startTime field, so the stored value is not read here, though the response still updates it.
     */
    public void get(boolean isNewest,String homeworName,String subjiectId,String startTime,String endTime) {
        view.showDialog();
        this.isNewest = isNewest;

        List<StudentPojo> students = App.userModel.getStudents();
        // childIndex must be a valid index. Otherwise the dialog opened above is closed and no
        // request is sent.
        if (students != null && students.size() > BaseContents.childIndex){

            StudentPojo studentPojo = students.get(BaseContents.childIndex);
            addSubscription(HomeworkRepository.getInstance().getHomework(studentPojo.getStudentId(),startTime,homeworName,subjiectId,endTime,getHomeworkSubscriber()));
        } else {
            view.dismissDialog();
        }
    }

    /**
     * Builds a fresh subscriber per request. Completion and error both close the loading dialog.
     */
    private Subscriber<List<HomeworkModel>> getHomeworkSubscriber() {
        return new Subscriber<List<HomeworkModel>>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG,"onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"onError");
                view.dismissDialog();
            }

            @Override
            public void onNext(List<HomeworkModel> homeworkModels) {
                Logger.e(TAG,"onNext");
                // Replace on a newest fetch, append otherwise.
                if (isNewest) {
                    mData.clear();
                }
                mData.addAll(homeworkModels);
                // Re-sorts the merged list, not just the new page, so appended items fall into
                // place by timestamp. Comparing instead of subtracting keeps the result valid for
                // any long values. With timestamps 100 and 200, compare(100, 200) returns 1, so
                // the 200 item is placed first.
                Collections.sort(mData, new Comparator<HomeworkModel>() {
                    @Override
                    public int compare(HomeworkModel lhs, HomeworkModel rhs) {
                        // Newest first. Equal timestamps compare as 0.
                        long l = lhs.getTimeStamp().getTime();
                        long r = rhs.getTimeStamp().getTime();
                        return l < r ? 1 : (l == r ? 0 : -1);
                    }
                });

                // The next start day comes from the last element of the response in the order
                // received, not of the sorted list. An empty response leaves startTime unchanged.
                if (homeworkModels.size()>0) {
                    startTime = TimeUtil.formatToNetDay(homeworkModels.get(homeworkModels.size() - 1).getTimeStamp());
                }
                // An empty result shows the empty-list hint and updates the view.
                if (mData.size()>0) {
                    view.showOrHideHomeworkListDesc(false);
                    view.updateView(mData);
                }else {
                    view.showOrHideHomeworkListDesc(true);
                    view.updateView(mData);
                }
            }
        };
    }

    /**
     * Any clear-edit event triggers a newest fetch with no name, subject or end filter, so the
     * list restarts from today.
     */
    private Subscriber<ClearEditEventType> getClearSubscriber() {

        return new Subscriber<ClearEditEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ClearEditEventType clearEditEventType) {
                get(true,null,null,null);

            }
        };
    }

    /**
     * Dispatches first on the event's type code, then on the homework's kind string "1", "2" or
     * "3". A code or kind that no branch matches does nothing.
     */
    private Subscriber<HomeworkClickEventType> getClickSubscriber() {

        return new Subscriber<HomeworkClickEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "作业列表的按钮点击事件---onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.i(TAG, "作业列表的按钮点击事件---onError:" + e.getStackTrace());
            }

            @Override
            public void onNext(HomeworkClickEventType homeworkClickEventType) {

                // Type 1 opens an answering screen. Kind 2 opens StuPaperHomeActivity with the XML
                // path, correction off and a "subject:name" title. Kind 1 opens
                // NewExampaperActivity and kind 3 opens SpokenActivity, both with id, class id and
                // plain name.
                if (homeworkClickEventType.getType() == 1) { //答题
                    Logger.i(TAG, "答题");
                    HomeworkModel model = homeworkClickEventType.getHomeworkModel();
                    if ("2".equals(model.getHomeworkKind())) {
                        Intent intent = new Intent((Context) view, StuPaperHomeActivity.class);
                        intent.putExtra("extra_homework_xml_path", model.getXmlPath());
                        intent.putExtra("extra_homework_id", model.getHomework_id());
                        intent.putExtra("extra_homework_class_id", model.getHomework_class_id());
                        intent.putExtra("extra_homework_need_correct", false);
                        intent.putExtra("extra_homework_name", model.getSubject()+":"+model.getHomework_name());
                       ((Activity)view).startActivity(intent);
                    } else if ("1".equals(model.getHomeworkKind())) {
                        Intent intent = new Intent((Context) view, NewExampaperActivity.class);
                        intent.putExtra("extra_homework_id", model.getHomework_id());
                        intent.putExtra("extra_homework_class_id", model.getHomework_class_id());
                        intent.putExtra("extra_homework_name", model.getHomework_name());
                        ((Activity)view).startActivity(intent);
                    }else if ("3".equals(model.getHomeworkKind())){
                        Intent intent = new Intent((Context) view, SpokenActivity.class);
                        intent.putExtra("extra_homework_id", model.getHomework_id());
                        intent.putExtra("extra_homework_class_id", model.getHomework_class_id());
                        intent.putExtra("extra_homework_name", model.getHomework_name());
                        ((Activity)view).startActivity(intent);
                    }

                } else if (homeworkClickEventType.getType() == 3) {//展示作业详情
                    Logger.i(TAG, "展示作业详情");
                    HomeworkModel model1 = homeworkClickEventType.getHomeworkModel();
                    // Type 3 passes the whole model as a serializable extra. This branch casts the
                    // view to HomeworkListActivity, so the view must be one.
                    Intent intent = new Intent((Context) view, HomeworkDetailActivity.class);
                    Bundle bundle =new Bundle();
                    bundle.putSerializable("extra_homework_model",model1);
                    intent.putExtras(bundle);
                    ((HomeworkListActivity)view).startActivity(intent);

                } else if (homeworkClickEventType.getType() == 2) {//展示批改结果
                    Logger.i(TAG, "展示批改结果");
                    HomeworkModel homeworkModel = homeworkClickEventType.getHomeworkModel();
                    // Type 2 picks the result screen. Kind 2 with answer-sheet flag "1" goes to
                    // CorrectResultActivity. Kind 2 with flag "0", or kind 1, goes to
                    // ExampaperResultActivity. Each of these gets the model and the show-answer
                    // flag. A kind 2 homework with any other flag opens nothing.
                    if("2".equals(homeworkModel.getHomeworkKind())){
                        if ("1".equals(homeworkModel.getAnswersheetFlag())) {
                            Intent intent=new Intent((Context) view, CorrectResultActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("extra_homework_model", homeworkModel);
                            intent.putExtra("extra_show_answer", homeworkModel.isShow_answer());
                            intent.putExtras(bundle);
                            ((HomeworkListActivity)view).startActivity(intent);
                        } else if ("0".equals(homeworkModel.getAnswersheetFlag())) {
                            Intent intent=new Intent((Context) view, ExampaperResultActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("extra_homework_model", homeworkModel);
                            intent.putExtra("extra_show_answer", homeworkModel.isShow_answer());
                            intent.putExtras(bundle);
                            ((HomeworkListActivity)view).startActivity(intent);
                        }
                    }else if ("1".equals(homeworkModel.getHomeworkKind())){
                        Intent intent=new Intent((Context) view, ExampaperResultActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("extra_homework_model", homeworkModel);
                        intent.putExtra("extra_show_answer", homeworkModel.isShow_answer());
                        intent.putExtras(bundle);
                        ((HomeworkListActivity)view).startActivity(intent);
                    }else if("3".equals(homeworkModel.getHomeworkKind())){
                        // Kind 3 results receive only the name and class id, not the model.
                        Intent intent =new Intent((Context) view,SpokenResultActivity.class);
                        intent.putExtra("extra_homework_name",homeworkModel.getHomework_name());
                        intent.putExtra("extra_homework_class_id",homeworkModel.getHomework_class_id());
                        ((HomeworkListActivity)view).startActivity(intent);
                    }

                } else if (homeworkClickEventType.getType() == 4) {//展示答题内容
                    Logger.i(TAG, "展示答题内容");
                    HomeworkModel model = homeworkClickEventType.getHomeworkModel();
                    // Type 4 does not launch a screen here. For kind 2 or 1 it stores the
                    // homework's fields, then requests answers using the homework class id as the
                    // work id; the answer subscriber opens the screen.
                    if ("2".equals(model.getHomeworkKind())) {
                        mHomeworkName = model.getHomework_name();
                        mHomework_id = model.getHomework_id();
                        mHomeworkClassId = model.getHomework_class_id();
                        mSubject = model.getSubject();
                        mFinishTime = model.getFinish_time();
                        // The student list is indexed at childIndex without a check, so a student
                        // must exist there.
                        getStudentAnswer(mHomeworkClassId, App.userModel.getStudents().get(BaseContents.childIndex).getStudentId());
                    } else if ("1".equals(model.getHomeworkKind())) {
                        mHomeworkName = model.getHomework_name();
                        mSubject = model.getSubject();
                        mFinishTime = model.getFinish_time();
                        mHomework_id = model.getHomework_id();
                        mHomeworkClassId = model.getHomework_class_id();
                        getStudentAnswer(model.getHomework_class_id(), App.userModel.getStudents().get(BaseContents.childIndex).getStudentId());
                    }
                } else if (homeworkClickEventType.getType() == 5) {//订正作业
                    Logger.i(TAG, "订正作业");
                    HomeworkModel model = homeworkClickEventType.getHomeworkModel();
                    // Type 5, for kind 2, reopens StuPaperHomeActivity with correction on. Unlike
                    // type 1, no XML path is passed. Kind 1 only shows a toast.
                    if ("2".equals(model.getHomeworkKind())) {
                        Intent intent = new Intent((Context) view, StuPaperHomeActivity.class);
                        intent.putExtra("extra_homework_id", model.getHomework_id());
                        intent.putExtra("extra_homework_class_id", model.getHomework_class_id());
                        intent.putExtra("extra_homework_name", model.getSubject()+":"+model.getHomework_name());
                        intent.putExtra("extra_homework_need_correct", true);
                        ((Activity)view).startActivity(intent);
                    } else if ("1".equals(model.getHomeworkKind())) {
                        Toast.makeText(((Activity) view), "暂不提供电子试卷订正功能！", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }

    /**
     * Returns a new list with a placeholder entry for all subjects first, followed by the selected
     * student's subjects. For example, subjects math and english give placeholder, math, english.
     * With no students or a null subject list, the result holds only the placeholder.
     */
    public List<SubjectPojo> getStuSubjects(){

        List<StudentPojo> students = App.userModel.getStudents();
        List<SubjectPojo> subjects =new ArrayList<>();
        List<SubjectPojo> copy=new ArrayList<>();
        if (students != null && students.size() > 0) {
            copy = students.get(BaseContents.childIndex).getSubjects();
        }
        // A null subject list adds nothing.
        if (copy != null) {
            // Copies into the new list, so inserting the placeholder at index 0 leaves the
            // student's own list unchanged.
            subjects.addAll(copy);
        }
        subjects.add(0,new SubjectPojo("","全部学科","全部",""));
        return subjects;
    }

    /**
     * Shows the dialog and fetches the answer sheet. The subscriber reads the stored homework
     * fields, so they should be set first, as a type 4 click does.
     */
    public void getStudentAnswer(String workId,String studentId){
        view.showDialog();
        addSubscription( HomeworkRepository.getInstance().getStudentAnswer(workId, studentId, getAnswerSubscriber()));
    }

    private Subscriber<HomeworkAnswerSheetAnswerPojoList> getAnswerSubscriber() {
        return new Subscriber<HomeworkAnswerSheetAnswerPojoList>() {
            @Override
            public void onCompleted() {
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onNext(HomeworkAnswerSheetAnswerPojoList homeworkAnswerSheetAnswerPojoList) {
                // A null payload shows a failure toast instead of opening a screen.
                if (homeworkAnswerSheetAnswerPojoList != null) {
                    Intent intent = new Intent((Context) view, QuestionKeyActivity.class);
                    intent.putExtra("homeworkTitle", mHomeworkName);
                    intent.putExtra("subject", mSubject);
                    intent.putExtra("answerContentUrl", homeworkAnswerSheetAnswerPojoList.getPaperUrl());
                    // The cast requires the payload to hold an ArrayList. The correction-paper
                    // extra is attached only when that list is non-empty, so otherwise the
                    // receiving screen sees no such extra.
                    ArrayList<PaperType> correctPaperUrl = (ArrayList<PaperType>) homeworkAnswerSheetAnswerPojoList.getCorrectPaperUrl();
                    if(correctPaperUrl!=null&&correctPaperUrl.size()>0){
                        intent.putExtra("answerCorrectPaperUrl", (Serializable) homeworkAnswerSheetAnswerPojoList.getCorrectPaperUrl());
                    }
                    intent.putExtra("extra_homework_id", mHomework_id);
                    intent.putExtra("extra_homework_class_id", mHomeworkClassId);
                    intent.putExtra("finishTime", mFinishTime);
                    intent.putExtra("submitTime", homeworkAnswerSheetAnswerPojoList.getSubmitTime());
                    intent.putExtra("isQuestionKey", false);
                    ((Context) view).startActivity(intent);
                } else {
                    Toast.makeText((Activity)view, "获取答卷内容失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Pull-to-refresh variant. It does not show the dialog; it sets isNewest for its own
     * response.
     */
    public void getRefreshDate(boolean isNewest, String homeworName, String subjiectId, String startTime, String endTime){
        // The loading dialog is not shown here. This request ends with view.refreshComplete
        // instead.
        this.isNewest = isNewest;
        List<StudentPojo> students = App.userModel.getStudents();
        if (students != null && students.size() > BaseContents.childIndex){

            StudentPojo studentPojo = students.get(BaseContents.childIndex);
            // Uses the caller's startTime only. The stored field is not read, though the response
            // updates it.
            addSubscription(HomeworkRepository.getInstance().getHomework(studentPojo.getStudentId(),startTime,homeworName,subjiectId,endTime,getUpdateHomeworkSubscriber()));
        }
    }

    /**
     * Mirrors the list subscriber, but completion and error call refreshComplete rather than
     * closing the dialog.
     */
    private Subscriber<List<HomeworkModel>> getUpdateHomeworkSubscriber() {
        return new Subscriber<List<HomeworkModel>>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG,"onCompleted");
                view.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"onError");
                view.refreshComplete();
            }

            @Override
            public void onNext(List<HomeworkModel> homeworkModels) {
                Logger.e(TAG,"onNext");
                // Here new items are added only on a newest refresh, replacing the old ones. A
                // non-newest response leaves mData's contents as they were, and the list is only
                // re-sorted and redrawn.
                if (isNewest) {
                    mData.clear();
                    mData.addAll(homeworkModels);
                }
                Collections.sort(mData, new Comparator<HomeworkModel>() {
                    @Override
                    public int compare(HomeworkModel lhs, HomeworkModel rhs) {
                        long l = lhs.getTimeStamp().getTime();
                        long r = rhs.getTimeStamp().getTime();
                        return l < r ? 1 : (l == r ? 0 : -1);
                    }
                });

                // Advances startTime the same way as the list subscriber.
                if (homeworkModels.size()>0) {
                    startTime = TimeUtil.formatToNetDay(homeworkModels.get(homeworkModels.size() - 1).getTimeStamp());
                }
                if (mData.size()>0) {
                    view.showOrHideHomeworkListDesc(false);
                    view.updateView(mData);
                }else {
                    view.showOrHideHomeworkListDesc(true);
                    view.updateView(mData);
                }
            }
        };
    }
}
