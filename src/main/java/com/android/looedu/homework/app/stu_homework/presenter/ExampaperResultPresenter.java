/*
 * Loads and presents a student's exam-paper result, and turns result-screen events into screen
 * launches. getHomeworkRemarkList shows a dialog and fetches remarks for the subject id, and
 * whether that succeeds or fails it goes on to getStudentAnswer. getStudentAnswer fetches answers
 * for the class and student ids, splits them into an index-keyed map, counts objective and
 * subjective questions, and pushes the map and a score title to the view. The constructor
 * subscribes to two RxBus streams: click events that open activities, and draw-path events that
 * refresh the view. The ids must be set before fetching, and the view must be an Activity because
 * it is cast to one.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.EventType.DrawPathEventType;
import com.android.looedu.homework.app.stu_homework.EventType.ExampaperResultEventType;
import com.android.looedu.homework.app.stu_homework.activity.AnswerDetailActivity;
import com.android.looedu.homework.app.stu_homework.activity.ExampaperSubjectiveAnswerKeyActivity;
import com.android.looedu.homework.app.stu_homework.activity.QuestionKeyActivity;
import com.android.looedu.homework.app.stu_homework.activity.ShowCorrectResultActivity;
import com.android.looedu.homework.app.stu_homework.model.HomeworkAnswerSheetAnswerPojoList;
import com.android.looedu.homework.app.stu_homework.netService.HomeworkService;
import com.android.looedu.homework.app.stu_homework.repository.HomeworkRepository;
import com.android.looedu.homework.app.stu_homework.view.ExampaperResultViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.HomeworkRemarkPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;
import com.android.looedu.homework_lib.util.UrlUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ExampaperResultPresenter extends BasePresenter {

    private String TAG = "ExampaperResultPresenter";

    private ExampaperResultViewInterface view;

    private String homeworkClassId;
    private String studentId;
    private String homeworkTitle;
    private String homeworkSubject;
    private String mSubjectId;

    /**
     * Passed through unchanged to every view.update call.
     */
    private boolean isPaperToCard;    //是否是\纸质试卷拍照的作业


    /**
     * Count of distinct question ids per category. The conversion methods set it to zero only for
     * null or empty input; otherwise they add to the current value.
     */
    private int objectiveCount = 0;
    private int subjectiveCount = 0;
    private float scoreGot = 0;
    /**
     * Reference answer from the last fetch. It may contain HTML img tags, which
     * showExampaperAnswer replaces in place with a list of image sources.
     */
    private String exampaperAnswerUrl;

    private Map<String, String> remarkMap;

    /**
     * Holds the last non-empty remark list fetched. It stays null until such a list arrives.
     */
    private List<HomeworkRemarkPojo> remarkList;


    /**
     * The bus subscriptions in init start here, so events are handled from the moment the
     * presenter is built.
     */
    public ExampaperResultPresenter(ExampaperResultViewInterface view) {
        this.view = view;

        init();
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    /**
     * Uses homeworkClassId and studentId as they stand at call time, so both setters must run
     * first.
     */
    public void getStudentAnswer() {
        addSubscription(HomeworkRepository.getInstance().getStudentAnswer(homeworkClassId,
                studentId, getAnswerSubscriber()));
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
                // On failure the view gets zero counts and an empty score title, so the header is
                // still filled in.
                view.updateAnswerCountTitle(0, 0, "");
                view.dismissDialog();
            }

            @Override
            public void onNext(HomeworkAnswerSheetAnswerPojoList homeworkAnswerSheetAnswerPojoList) {
                if (homeworkAnswerSheetAnswerPojoList != null) {
                    scoreGot = homeworkAnswerSheetAnswerPojoList.getScoreGot();
                    exampaperAnswerUrl = homeworkAnswerSheetAnswerPojoList.getRefrenceAnswer();
                    // This call must run before updateAnswerCountTitle below, because it is what
                    // fills objectiveCount and subjectiveCount.
                    Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> dataMap =
                            delwithHomeworkAnswerResultDontCareId(homeworkAnswerSheetAnswerPojoList);
                    view.update(dataMap, isPaperToCard);


                    String score;
                    // For example, state 2 with scoreGot 85.5 gives "得分：85.5", while state 0 or 1
                    // gives "批改中".
                    if (homeworkAnswerSheetAnswerPojoList.getState() > 1) {
                        score = "得分：" + scoreGot;
                    } else {
                        score = "批改中";
                    }
                    view.updateAnswerCountTitle(objectiveCount, subjectiveCount, score);
                } else {
                    // A null result still updates the view, using a null map and zero counts.
                    view.update(null, isPaperToCard);
                    view.updateAnswerCountTitle(0, 0, "");
                }
            }
        };
    }

    /**
     * The dialog opened here is closed only by the answer subscriber's onCompleted or onError,
     * because the remark request always chains into getStudentAnswer.
     */
    public void getHomeworkRemarkList() {
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getHomeworkRemarkList(mSubjectId, getHomeworkRemarkSubscriber()));
    }

    private Subscriber<List<HomeworkRemarkPojo>> getHomeworkRemarkSubscriber() {
        return new Subscriber<List<HomeworkRemarkPojo>>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getHomeworkRemarkSubscriber onCompleted");
                // Answers are loaded only after the remark request ends, so remarkList is already
                // set when the view renders the results.
                getStudentAnswer();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getHomeworkRemarkSubscriber onError-->" + e.getStackTrace());
                e.printStackTrace();
                // A failed remark request still loads the answers, so the result screen does not
                // depend on remarks.
                getStudentAnswer();
            }

            @Override
            public void onNext(List<HomeworkRemarkPojo> homeworkRemarkPojos) {
                // A null or empty reply leaves any earlier remarkList in place.
                if (homeworkRemarkPojos != null && homeworkRemarkPojos.size() > 0) {
                    remarkList = homeworkRemarkPojos;
                }
            }
        };
    }

    private void init() {

        addSubscription(RxBus.getInstance().tObservable(ExampaperResultEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getClickSubscriber()));

        addSubscription(RxBus.getInstance().tObservable(DrawPathEventType.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(getUpdateSubscriber()));

    }


    /**
     * 作业结果按questionId封装，
     * (按id分参考答案唯一)
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> delwithHomeworkAnswerResult(
            HomeworkAnswerSheetAnswerPojoList data) {
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> handledData = null;//处理
        // Holds the most recently opened group, and repeated question ids are appended to it.
        List<HomeworkAnswerSheetAnswerPojo> everyQuestionAnswerList = null;//每题的回答结果

        if (null == data) {
            objectiveCount = 0;
            subjectiveCount = 0;
        } else {
            List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList =
                    data.getHomeworkAnswerSheetAnswerPojoList();

            if (null == homeworkAnswerSheetAnswerPojoList || 0 == homeworkAnswerSheetAnswerPojoList.size()) {
                objectiveCount = 0;
                subjectiveCount = 0;
            } else {
                handledData = new LinkedHashMap<>();
                List<String> questionIdList = new ArrayList<>();

                String questionId;
                int answerCount = homeworkAnswerSheetAnswerPojoList.size();
                int index = 0;

                // Entries with the same question id must be adjacent. A repeat goes into the last
                // group opened, not into the group for its own id. For example, ids A,A,B give
                // {0:[A,A],1:[B]}, while A,B,A give {0:[A],1:[B,A]}.
                for (int i = 0; i < answerCount; i++) {
                    questionId = homeworkAnswerSheetAnswerPojoList.get(i).getQuestionId();
                    /*
                     * if questionId is not contains , add new;
					 * and add questionId to compare
					 * next compare questionId is not contains in questionIds,
					 * if not , add questionId, and create new list
					 * */
                    if (!questionIdList.contains(questionId)) {
                        questionIdList.add(questionId);
                        everyQuestionAnswerList = new ArrayList<>();
                        handledData.put(index, everyQuestionAnswerList);
                        HomeworkAnswerSheetAnswerPojo answerPojo = homeworkAnswerSheetAnswerPojoList.get(i);
                        // Only the first entry of each group gets its nest flag set. It is true
                        // when pId is non-empty.
                        if (TextUtils.isEmpty(answerPojo.getpId())) {
                            answerPojo.setNest(false);
                        } else {
                            answerPojo.setNest(true);
                        }
                        everyQuestionAnswerList.add(answerPojo);

                        index++;

                        String questionType = homeworkAnswerSheetAnswerPojoList.get(i).getQuestionType();
                        // Types in BaseContents.objectiveStrList count as objective. "zhangjie"
                        // and "qiantao" count in neither category, and every other type counts as
                        // subjective.
                        if (BaseContents.objectiveStrList.contains(questionType)) {
                            objectiveCount++;
                        } else if (!("zhangjie".equals(questionType) || "qiantao".equals(questionType))) {
                            subjectiveCount++;
                        }
                    } else {
                        everyQuestionAnswerList.add(homeworkAnswerSheetAnswerPojoList.get(i));
                    }
                }
            }
        }

        return handledData;
    }

    /**
     * 作业结果每条单独封装，不按questionId合并
     */
    private Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> delwithHomeworkAnswerResultDontCareId(
            HomeworkAnswerSheetAnswerPojoList data) {
        // Each answer becomes its own single-element list, keyed by its position in the source
        // list. Question counts still rise once per distinct question id. For example, ids A,A,B
        // give keys 0, 1 and 2, and add 2 to the counts.
        Map<Integer, List<HomeworkAnswerSheetAnswerPojo>> handledData = null;//处理
        List<HomeworkAnswerSheetAnswerPojo> everyQuestionAnswerList = null;//每题的回答结果

        if (null == data) {
            objectiveCount = 0;
            subjectiveCount = 0;
        } else {
            List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList = data
                    .getHomeworkAnswerSheetAnswerPojoList();

            if (null == homeworkAnswerSheetAnswerPojoList || 0 == homeworkAnswerSheetAnswerPojoList.size()) {
                objectiveCount = 0;
                subjectiveCount = 0;
            } else {
                handledData = new LinkedHashMap<>();
                List<String> questionIdList = new ArrayList<>();

                String questionId;
                int answerCount = homeworkAnswerSheetAnswerPojoList.size();
                HomeworkAnswerSheetAnswerPojo answerPojo;

                for (int i = 0; i < answerCount; i++) {
                    answerPojo = homeworkAnswerSheetAnswerPojoList.get(i);
                    questionId = answerPojo.getQuestionId();
                    // count each questionId only once
                    if (!questionIdList.contains(questionId)) {
                        String questionType = homeworkAnswerSheetAnswerPojoList.get(i).getQuestionType();
                        if (BaseContents.objectiveStrList.contains(questionType)) {
                            objectiveCount++;
                        } else if (!("zhangjie".equals(questionType) || "qiantao".equals(questionType))) {
                            subjectiveCount++;
                        }
                    }

                    // Repeated ids are added again. The contains check above still works, but the
                    // list can hold duplicates.
                    questionIdList.add(questionId);
                    everyQuestionAnswerList = new ArrayList<>();
                    // The key is i, the source position, so the map's keys run from 0 to
                    // answerCount-1 with no gaps.
                    handledData.put(i, everyQuestionAnswerList);

                    // The nest flag is true when the answer has a non-empty pId. The view receives
                    // this flag on every entry.
                    if (TextUtils.isEmpty(answerPojo.getpId())) {
                        answerPojo.setNest(false);
                    } else {
                        answerPojo.setNest(true);
                    }

                    everyQuestionAnswerList.add(answerPojo);
                }
            }
        }

        return handledData;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public String getHomeworkSubject() {
        return homeworkSubject;
    }

    public void setHomeworkSubject(String homeworkSubject) {
        this.homeworkSubject = homeworkSubject;
    }

    public boolean isPaperToCard() {
        return isPaperToCard;
    }

    public void setPaperToCard(boolean paperToCard) {
        isPaperToCard = paperToCard;
    }

    /**
     * Handles click events by type: 1 shows an image, 2 shows the subjective key, and 3 opens
     * answer details. Any other type is ignored. Errors are only logged.
     */
    private Subscriber<ExampaperResultEventType> getClickSubscriber() {
        return new Subscriber<ExampaperResultEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "ExampaperReslt ClickEvent onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "ExampaperReslt ClickEvent onError");
            }

            @Override
            public void onNext(ExampaperResultEventType exampaperResultEventType) {
                int type = exampaperResultEventType.getType();

                switch (type) {
                    case 1:
                        // The view is cast to Context and Activity, so an implementation that is
                        // not an Activity throws ClassCastException here.
                        Intent intent = new Intent((Context) view, ShowCorrectResultActivity.class);
                        intent.putExtra("intent_show_picture", exampaperResultEventType.getImgPath());
                        ((Activity) view).startActivity(intent);
                        break;
                    case 2:
                        String key = exampaperResultEventType.getHomeworkAnswerSheetAnswerPojo().getKey();
                        // With no key, only a toast is shown and no screen opens.
                        if (TextUtils.isEmpty(key)) {
                            Toast.makeText((Activity) view, "抱歉，此题无参考答案", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent subjectiveKey = new Intent((Context) view, ExampaperSubjectiveAnswerKeyActivity.class);
                            subjectiveKey.putExtra("extra_exampaper_subjective_key", key);
                            ((Activity) view).startActivity(subjectiveKey);
                        }
                        break;
                    case 3:
                        HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo =
                                exampaperResultEventType.getHomeworkAnswerSheetAnswerPojo();
                        String questionId = homeworkAnswerSheetAnswerPojo.getQuestionId();
                        // This takes the class id from the clicked answer, not from the
                        // presenter's homeworkClassId field.
                        String homeworkClassId = homeworkAnswerSheetAnswerPojo.getHomeworkClassId();
                        Intent detailIntent = new Intent((Activity) view, AnswerDetailActivity.class);
                        detailIntent.putExtra("extra_homework_class_id", homeworkClassId);
                        detailIntent.putExtra(BaseContents.EXTRA_QUESTION_ID, questionId);
                        ((Activity) view).startActivity(detailIntent);
                        break;
                }
            }
        };
    }


    /**
     * Opens the reference-answer screen, or shows a toast if no answer was fetched.
     */
    public void showExampaperAnswer() {
        if (!TextUtils.isEmpty(exampaperAnswerUrl)) {
            // If the answer has img tags, the field is overwritten with the sources returned by
            // UrlUtils.match, joined by semicolons. For example, two tags with sources a.png and
            // b.png give "a.png;b.png". Later calls find no "<img" and pass the value through.
            if (exampaperAnswerUrl.contains("<img")) {
                List<String> match = UrlUtils.match(exampaperAnswerUrl, "img", "src");
                // If match returns null, the original HTML is kept, though a trailing semicolon is
                // still trimmed.
                if (null != match) {
                    exampaperAnswerUrl = "";
                    for (String item : match) {
                        exampaperAnswerUrl = exampaperAnswerUrl + item + ";";
                    }
                }

                // This drops the separator appended after the last source in the loop.
                if (exampaperAnswerUrl.endsWith(";")) {
                    exampaperAnswerUrl = exampaperAnswerUrl.substring(0, exampaperAnswerUrl.length() - 1);
                }
            }

            Intent intent = new Intent((Activity) view, QuestionKeyActivity.class);
            intent.putExtra("homeworkTitle", getHomeworkTitle());
            intent.putExtra("subject", getHomeworkSubject());
            intent.putExtra("rightAnswerUrl", exampaperAnswerUrl);
            intent.putExtra("isQuestionKey", true);
            ((Activity) view).startActivity(intent);
        } else {
            Toast.makeText((Activity) view, "暂无参考答案！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every draw-path event triggers view.updateDrawPath. The event's contents are not read, and
     * errors and completion are ignored.
     */
    private Subscriber<DrawPathEventType> getUpdateSubscriber() {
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


    public Map<String, String> getRemarkMap() {
        return remarkMap;
    }

    /**
     * This is null until the remark request returns a non-empty list.
     */
    public List<HomeworkRemarkPojo> getRemarkList() {
        return remarkList;
    }

    /**
     * getHomeworkRemarkList sends this id, so it must be set before that call.
     */
    public void setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
    }
}
