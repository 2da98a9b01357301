/*
 * Drives the "more" menu page. getMoreFunctionItemList builds eight entries with ids 0 to 7, each
 * with a label and icon, for the view to display. A click on an entry is posted to RxBus as a
 * MoreFunctionEventType carrying that entry's id. The subscriber set up in the constructor
 * switches on that id and asks the view to start the matching activity. So the ids in the list and
 * the case labels in the switch must stay in step: adding or renumbering an entry means editing
 * both places.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.EventType.MoreFunctionEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.activity.CurriculumScheduleActivity;
import com.android.looedu.homework.app.stu_homework.activity.ExamScoreActivity;
import com.android.looedu.homework.app.stu_homework.activity.HomeworkListActivity;
import com.android.looedu.homework.app.stu_homework.activity.IntroduceHelpActivity;
import com.android.looedu.homework.app.stu_homework.activity.MicroVideoActivity;
import com.android.looedu.homework.app.stu_homework.activity.NotificationActivity;
import com.android.looedu.homework.app.stu_homework.activity.ScoreListActivity;
import com.android.looedu.homework.app.stu_homework.activity.SettingActivity;
import com.android.looedu.homework.app.stu_homework.model.MoreFunctionItem;
import com.android.looedu.homework.app.stu_homework.view.MoreFunctionsViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscriber;

/**
 * 更多页面P层
 */
public class MoreFunctionsPresenter extends BasePresenter {

    private String TAG = "MoreFunctionsPresenter";
    private MoreFunctionsViewInterface view;

    private List<MoreFunctionItem> mMoreFunctionItemList;

    public MoreFunctionsPresenter(MoreFunctionsViewInterface view) {
        this.view = view;
        // The bus subscription is made at construction, so clicks are handled as soon as the
        // presenter exists.
        init();
    }

    private void init() {
        // Only MoreFunctionEventType posts reach this subscriber, after passing through RxUtil's
        // scheduler transformer.
        addSubscription(RxBus.getInstance()
                .tObservable(MoreFunctionEventType.class)
                .compose(RxUtil.<MoreFunctionEventType>rxSchedulerHelper())
                .subscribe(getMoreFunctionSubscriber()));
    }


    //更多页面点击事件的回调
    private Observer<? super MoreFunctionEventType> getMoreFunctionSubscriber() {
        return new Subscriber<MoreFunctionEventType>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "getMoreFunctionSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged. Under Rx rules the subscriber then stops receiving
                // events, so later menu clicks are not handled.
                Logger.e(TAG, "getMoreFunctionSubscriber onError-->" + e.getStackTrace());
                e.printStackTrace();

            }

            @Override
            public void onNext(MoreFunctionEventType moreFunctionEventType) {
                // A null event and any type outside 0 to 7 fall through without starting anything.
                if (moreFunctionEventType != null) {
                    int type = moreFunctionEventType.getType();
                    switch (type) {
                        case 0://作业
                            // Every case calls startOtherActivity with false; only the target
                            // activity class differs between cases.
                            view.startOtherActivity(HomeworkListActivity.class, false);
                            break;
                        case 1://作业成绩
                            view.startOtherActivity(ScoreListActivity.class, false);
                            break;
                        case 2://考试成绩
                            view.startOtherActivity(ExamScoreActivity.class, false);
                            break;
                        case 3://微课
                            view.startOtherActivity(MicroVideoActivity.class, false);
                            break;
                        case 4://通知
                            view.startOtherActivity(NotificationActivity.class, false);
                            break;
                        case 5://课表
                            view.startOtherActivity(CurriculumScheduleActivity.class, false);
                            break;
                        case 6://使用手册
                            view.startOtherActivity(IntroduceHelpActivity.class, false);
                            break;
                        case 7://设置
                            view.startOtherActivity(SettingActivity.class, false);
                            break;


                    }
                }
            }
        };
    }


    public List<MoreFunctionItem> getMoreFunctionItemList() {
        // The same list object is reused on every call. It is cleared and refilled, so repeated
        // calls always return exactly eight entries with no duplicates. Any holder of the earlier
        // list sees it refilled in place.
        if (mMoreFunctionItemList == null) {
            mMoreFunctionItemList = new ArrayList<>();
        } else {
            mMoreFunctionItemList.clear();
        }

        // Each entry's first argument is the id that the switch in getMoreFunctionSubscriber
        // matches, so entry 3 here opens MicroVideoActivity there.
        mMoreFunctionItemList.add(new MoreFunctionItem(0, "作业", R.drawable.more_homework));
        mMoreFunctionItemList.add(new MoreFunctionItem(1, "作业成绩", R.drawable.more_homework_score));
        mMoreFunctionItemList.add(new MoreFunctionItem(2, "考试成绩", R.drawable.more_exam_score));
        mMoreFunctionItemList.add(new MoreFunctionItem(3, "微课", R.drawable.more_micro_video));
        mMoreFunctionItemList.add(new MoreFunctionItem(4, "通知", R.drawable.more_notification));
        mMoreFunctionItemList.add(new MoreFunctionItem(5, "课表", R.drawable.more_curricum_schedule));
        mMoreFunctionItemList.add(new MoreFunctionItem(6, "使用手册", R.drawable.more_help));
        mMoreFunctionItemList.add(new MoreFunctionItem(7, "设置", R.drawable.more_setting));

        return mMoreFunctionItemList;
    }

}
