/*
 * Fetches teacher remarks for a homework subject and then the student's answer sheet. It groups
 * the answers by question for display, counts objective and subjective questions, and builds the
 * score text. getHomeworkRemarkList is the entry point: it shows the dialog, and whether the
 * remark request completes or fails, it then calls getStudentAnswer, whose subscriber dismisses
 * the dialog. The subject id, class id and student id setters must be called first, since the
 * requests read those fields. Click events posted on RxBus open detail activities by casting the
 * view to Context or Activity, so the view must be an Activity.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.looedu.homework.app.stu_homework.EventType.CorrectResultEventType;
import com.android.looedu.homework.app.stu_homework.EventType.DrawPathEventType;
import com.android.looedu.homework.app.stu_homework.activity.AnswerDetailActivity;
import com.android.looedu.homework.app.stu_homework.activity.ShowCorrectResultActivity;
import com.android.looedu.homework.app.stu_homework.model.HomeworkAnswerSheetAnswerPojoList;
import com.android.looedu.homework.app.stu_homework.netService.HomeworkService;
import com.android.looedu.homework.app.stu_homework.repository.HomeworkRepository;
import com.android.looedu.homework.app.stu_homework.view.CorrectResultViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CorrectResultPresenter extends BasePresenter {
    private String TAG = "CorrectResultPresenter";
    private CorrectResultViewInterface view;
    private String homeworkSubject;
    private String homeworkTitle;
    private String homeworkClassId;
    private String studentId;
    /**
     * Holds the remarks only when the server returned at least one; otherwise it keeps its
     * previous value, which starts as null.
     */
    private List<HomeworkRemarkPojo> remarkList;
    private String mHomeworkSubjectId;

    /**
     * Written by delwithHomeworkAnswerResult and read by the answer subscriber. The counts are
     * reset to zero only for a null or empty answer list; a non-empty list increments them from
     * their current values.
     */
    private int objectiveCount = 0;
    private int subjectiveCount = 0;
    /**
     * Score from the most recent answer sheet, used to build the "得分：" text.
     */
    private float scoreGot;

    /**
     * 报告页面的一些信息
     */
    public String getHomeworkSubject() {
        return homeworkSubject;
    }

    public void setHomeworkSubject(String homeworkSubject) {
        this.homeworkSubject = homeworkSubject;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public CorrectResultPresenter(CorrectResultViewInterface view) {
        this.view = view;
        // The RxBus subscriptions are created at construction, so click and redraw events are
        // handled as soon as the presenter exists.
        init();
    }

    private void init() {
        addSubscription(RxBus.getInstance().tObservable(CorrectResultEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getClickSubscriber()));
        addSubscription(RxBus.getInstance().tObservable(DrawPathEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getUpdateDrawPath()));
    }

    /**
     * A redraw event only asks the view to refresh its drawn paths; errors and completion are
     * deliberately empty.
     */
    private Subscriber<DrawPathEventType> getUpdateDrawPath() {
        return new Subscriber<DrawPathEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DrawPathEventType drawPathEventType) {
                view.updateDrawPath();
            }
        };
    }

    public void getStudentAnswer() {
        // Reads homeworkClassId and studentId, so both setters must have been called first.
        addSubscription(HomeworkRepository.getInstance().getStudentAnswer(homeworkClassId, studentId, getAnswerSubscriber()));
    }

    private Subscriber<HomeworkAnswerSheetAnswerPojoList> getAnswerSubscriber() {
        return new Subscriber<HomeworkAnswerSheetAnswerPojoList>() {
            @Override
            public void onCompleted() {
                // The dialog opened by getHomeworkRemarkList is closed here on success, and in
                // onError on failure.
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the header shows zero counts and no score text.
                view.updateAnswerCountTitle(0,0,"");
                view.dismissDialog();
            }

            @Override
            public void onNext(HomeworkAnswerSheetAnswerPojoList homeworkAnswerSheetAnswerPojoList) {
                if(homeworkAnswerSheetAnswerPojoList!=null){
                    scoreGot = homeworkAnswerSheetAnswerPojoList.getScoreGot();
                    // Runs before updateAnswerCountTitle because this call is what fills
                    // objectiveCount and subjectiveCount.
                    Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> dataMap = delwithHomeworkAnswerResult(homeworkAnswerSheetAnswerPojoList);
                    String score = "";
                    // States above 1 show the score, and lower states show "批改中". For example,
                    // state 2 with scoreGot 85 gives "得分：85.0", because a float concatenates with
                    // its decimal part.
                    if (homeworkAnswerSheetAnswerPojoList.getState() > 1) {
                        score = "得分：" + scoreGot;
                    } else {
                        score = "批改中";
                    }
                    view.updateAnswerCountTitle(objectiveCount,subjectiveCount,score);
                    // dataMap is null when the sheet holds no answers, and the view receives that
                    // null.
                    view.update(dataMap);
                }else{
                    // A null result is shown as zero counts with no score.
                    view.updateAnswerCountTitle(0,0,"");
                }
            }
        };
    }

    /**
     * Groups answers by question id in first-seen order, keyed 0, 1, 2 and so on in a
     * LinkedHashMap, so iteration follows the key order. Returns null for null data or an empty
     * answer list. For example, ids A, A, B, where A's type is in BaseContents.objectiveStrList
     * and B's is "zhangjie", give {0:[A1,A2], 1:[B]} with objectiveCount +1 and subjectiveCount
     * +0.
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> delwithHomeworkAnswerResult(HomeworkAnswerSheetAnswerPojoList data) {
        if (null == data) {
            objectiveCount = 0;
            subjectiveCount = 0;
        } else {
            List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList = data.getHomeworkAnswerSheetAnswerPojoList();
            Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> dataMap = null;
            if (null != homeworkAnswerSheetAnswerPojoList && homeworkAnswerSheetAnswerPojoList.size() != 0) {
                //对数据进行处理
                int mPosition = 0;
                dataMap = new LinkedHashMap<>();
                // Records every question id already given a group, so each id opens only one
                // group.
                List<String> idList = new ArrayList<>();//是否遇到相同的id

                List<HomeworkAnswerSheetAnswerPojo> root = null;
                int size = homeworkAnswerSheetAnswerPojoList.size();
                for (int i = 0; i < size; i++) {
                    final String questionId = homeworkAnswerSheetAnswerPojoList.get(i).getQuestionId();
                    // A new id opens a new group under the next key. A repeated id is appended to
                    // root, the group opened last, so a question's answers land together when they
                    // sit next to each other in the list.
                    if (!idList.contains(questionId)) {
                        //做分类
                        idList.add(questionId);//过滤做题
                        root = new ArrayList<>();//初始化数据
                        dataMap.put(mPosition, root);
                        root.add(homeworkAnswerSheetAnswerPojoList.get(i));
                        mPosition++;
                        //记录题数
                        String type = homeworkAnswerSheetAnswerPojoList.get(i).getQuestionType();
                        if (BaseContents.objectiveStrList.contains(type)) {
                            objectiveCount++;
                        } else {
                            // The "zhangjie" and "qiantao" types are counted neither as objective
                            // nor as subjective.
                            if (!"zhangjie".equals(type) && !"qiantao".equals(type)) {
                                subjectiveCount++;
                            }
                        }
                    } else {
                        root.add(homeworkAnswerSheetAnswerPojoList.get(i));
                    }
                }
            } else {
                objectiveCount = 0;
                subjectiveCount = 0;
            }
            return dataMap;
        }
        return null;
    }

    private Subscriber<CorrectResultEventType> getClickSubscriber() {
        return new Subscriber<CorrectResultEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "CorrectReslt ClickEvent onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "CorrectReslt ClickEvent onError");
            }

            @Override
            public void onNext(CorrectResultEventType correctResultEventType) {
                int type = correctResultEventType.getType();
                switch (type) {
                    // Type 2 opens ShowCorrectResultActivity with the answer passed as a
                    // Serializable. It is flagged as not coming from a local photo, along with the
                    // event's card-result flag.
                    case 2: {
                        Intent intent = new Intent((Context) view, ShowCorrectResultActivity.class);
                        intent.putExtra("extra_subjective_is_from_local", false);//题目不是来自于本地的照片
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("intent_show_correct_result",
                                correctResultEventType.getHomeworkAnswerSheetAnswerPojo());
                        intent.putExtra(BaseContents.EXTRA_SUBJECTIVE_IS_CARD_RESULT, correctResultEventType.isCardResult());
                        intent.putExtras(bundle);
                        ((Context) view).startActivity(intent);
                        break;
                    }
                    // Type 5 opens AnswerDetailActivity using the answer's own homeworkClassId,
                    // not the presenter's field, together with the question id and order. Other
                    // types are ignored.
                    case 5: {
                        HomeworkAnswerSheetAnswerPojo aHomeworkAnswerSheetAnswerPojo = correctResultEventType
                                .getHomeworkAnswerSheetAnswerPojo();
                        String questionId = aHomeworkAnswerSheetAnswerPojo.getQuestionId();
                        String homeworkClassId = aHomeworkAnswerSheetAnswerPojo.getHomeworkClassId();
                        int order = aHomeworkAnswerSheetAnswerPojo.getOrder();

                        Intent intent = new Intent((Activity) view, AnswerDetailActivity.class);
                        intent.putExtra(
                                "extra_homework_class_id",
                                homeworkClassId);
                        intent.putExtra(BaseContents.EXTRA_QUESTION_ID, questionId);
                        intent.putExtra(BaseContents.EXTRA_QUESTION_ORDER, order);
                        ((Activity) view).startActivity(intent);
                        break;
                    }
                }
            }
        };
    }

    public void getHomeworkRemarkList() {
        // The dialog shown here is dismissed only by the answer subscriber, after the chained
        // getStudentAnswer call finishes.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getHomeworkRemarkList(mHomeworkSubjectId, getHomeworkRemarkSubscriber()));
    }

    private Subscriber<List<HomeworkRemarkPojo>> getHomeworkRemarkSubscriber() {
        return new Subscriber<List<HomeworkRemarkPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getHomeworkRemarkSubscriber onCompleted");
                // Answers are loaded after the remarks, whether the remark request succeeds or
                // fails, so remarkList is set before the answers reach the view.
                getStudentAnswer();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getHomeworkRemarkSubscriber onError-->" + e.getStackTrace());
                e.printStackTrace();
                getStudentAnswer();
            }

            @Override
            public void onNext(List<HomeworkRemarkPojo> homeworkRemarkPojos) {
                // A null or empty result leaves remarkList unchanged.
                if (null != homeworkRemarkPojos && homeworkRemarkPojos.size() > 0) {
                    remarkList = homeworkRemarkPojos;
                }
            }
        };
    }

    public List<HomeworkRemarkPojo> getRemarkList() {
        return remarkList;
    }

    public void setHomeworkSubjectId(String homeworkSubjectId) {
        mHomeworkSubjectId = homeworkSubjectId;
    }
}
