/*
 * Drives a question-explanation screen: requestShowData fetches the explanation for one homework
 * question from HomeworkService, stores it, and tells the view to switch content once a result or
 * a failure arrives. The four-argument constructor also listens for AnswerDetailEventType events
 * on RxBus and opens ShowCorrectResultActivity with the event's image path. switchContent swaps
 * fragments through the view's own support FragmentManager. The view is cast to Context, Activity
 * and FragmentActivity, so it must be a FragmentActivity that implements
 * AnswerDetailViewInterface.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.EventType.AnswerDetailEventType;
import com.android.looedu.homework.app.stu_homework.activity.ShowCorrectResultActivity;
import com.android.looedu.homework.app.stu_homework.netService.HomeworkService;
import com.android.looedu.homework.app.stu_homework.view.AnswerDetailViewInterface;
import com.android.looedu.homework_lib.base.BaseFragment;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.model.QuestionExplanationShowPojo;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import rx.Subscriber;

public class AnswerDetailPresenter extends BasePresenter {
    private String TAG = "AnswerDetailPresenter";
    private String homeworkClassId;
    private String questionId;
    private int questionOrder;

    private AnswerDetailViewInterface view;
    private BaseFragment mFragment;

    private QuestionExplanationShowPojo showData;
    private HomeworkAnswerSheetAnswerPojo mHomeworkAnswer;
    private FragmentManager mFragmentManager;

    /**
     * Leaves homeworkClassId and questionId null and questionOrder 0, and does not call init, so
     * an instance built this way never reacts to image-click events on the bus.
     */
    public AnswerDetailPresenter(AnswerDetailViewInterface view) {
        this.view = view;
    }

    public AnswerDetailPresenter(String homeworkClassId, String questionId, int questionOrder, AnswerDetailViewInterface view) {
        this.homeworkClassId = homeworkClassId;
        this.questionId = questionId;
        this.questionOrder = questionOrder;
        this.view = view;
        init();
    }

    private void init() {
        // Registered through addSubscription so the base presenter holds it next to the detail
        // request's subscription.
        addSubscription(RxBus.getInstance().tObservable(AnswerDetailEventType.class).compose(RxUtil.rxSchedulerHelper()).subscribe(getClickSubscriber()));
    }

    private Subscriber<AnswerDetailEventType> getClickSubscriber() {
        return new Subscriber<AnswerDetailEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getClickSubscriber --- onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getClickSubscriber --- onError : " + e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(AnswerDetailEventType answerDetailEventType) {
                if (answerDetailEventType != null) {
                    int type = answerDetailEventType.getType();
                    // Types 1 and 2 both open the same picture screen with the event's image path;
                    // every other type is ignored.
                    switch (type) {
                        case 1:
                        case 2:
                            // The view doubles as the Context and Activity here, so the cast fails
                            // if it is anything else.
                            Intent intent = new Intent((Context) view, ShowCorrectResultActivity.class);
                            intent.putExtra("intent_show_picture", answerDetailEventType.getImgPath());
                            ((Activity) view).startActivity(intent);
                            break;
                    }
                }
            }
        };
    }

    public void setShowData(QuestionExplanationShowPojo showData) {
        this.showData = showData;
    }

    public QuestionExplanationShowPojo getShowData() {
        return showData;
    }

    /**
     * mFragment remembers the fragment last switched to, so asking for the same target again does
     * nothing. A fragment is added the first time, tagged with itemPosition as a string, and only
     * hidden or shown afterwards. Example: (from=null, to=A) adds and shows A; (A, B) hides A and
     * adds B; (B, A) hides B and shows the already added A. When to is already added, from must
     * not be null.
     */
    public void switchContent(@IdRes int fragmentContent, BaseFragment from, BaseFragment to, int itemPosition) {
        if (mFragment != to) {
            mFragment = to;
            // Fetched lazily on the first switch and cached for all later transactions.
            if (mFragmentManager == null) {
                mFragmentManager = ((FragmentActivity) view).getSupportFragmentManager();
            }
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (!to.isAdded()) {
                if (from == null) {
                    transaction.add(fragmentContent, to, String.valueOf(itemPosition)).show(to).commit();
                } else {
                    transaction.hide(from)
                            // 隐藏当前的fragment，add下一个到Activity中
                            .add(fragmentContent, to, String.valueOf(itemPosition))
                            .commit();
                }
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    //从服务器请求作业题解内容
    public void requestShowData() {
        // The dialog shown here is dismissed by either onCompleted or onError of the detail
        // subscriber.
        view.showDialog();
        addSubscription(HomeworkService.getInstance().getAnswerDetail(homeworkClassId, questionId, questionOrder, getDetailSubscriber()));
    }

    private Subscriber<QuestionExplanationShowPojo> getDetailSubscriber() {
        return new Subscriber<QuestionExplanationShowPojo>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getDetailSubscriber --- onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "getDetailSubscriber --- onError : " + e.getStackTrace());
                view.dismissDialog();
                e.printStackTrace();
                // The view still switches content on failure, so it must cope with showData being
                // null or holding an earlier result.
                view.switchContent();
                Toast.makeText((Activity) view, "获取评讲失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(QuestionExplanationShowPojo questionExplanationShowPojo) {
                // A null emission is replaced by an empty explanation object, so after any
                // emission getShowData returns non-null and the view can render an empty
                // explanation.
                if (questionExplanationShowPojo != null) {
                    setShowData(questionExplanationShowPojo);
                    view.switchContent();
                } else {
                    setShowData(new QuestionExplanationShowPojo());
                    view.switchContent();
                }
            }
        };
    }

    public void setHomeworkAnswer(HomeworkAnswerSheetAnswerPojo pojo) {
        mHomeworkAnswer = pojo;
    }

}
