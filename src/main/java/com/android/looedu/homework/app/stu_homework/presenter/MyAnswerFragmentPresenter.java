/*
 * Tells the answer view to redraw its drawing path each time a DrawPathEventType is posted on
 * RxBus. The subscription is made in the constructor. If the stream errors, a fresh subscription
 * is added so later posts are still handled.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.EventType.DrawPathEventType;
import com.android.looedu.homework.app.stu_homework.view.MyAnswerFragmentViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import rx.Subscriber;

public class MyAnswerFragmentPresenter extends BasePresenter {

    private String TAG = "MyAnswerFragmentPresenter";

    private MyAnswerFragmentViewInterface view;

    public MyAnswerFragmentPresenter(MyAnswerFragmentViewInterface view) {
        this.view = view;
        init();
    }

    private void init() {
        addSubscription(RxBus.getInstance()
                .tObservable(DrawPathEventType.class)
                .compose(RxUtil.<DrawPathEventType>rxSchedulerHelper())
                .subscribe(getUpdateSubscriber())
        );
    }


    private Subscriber<DrawPathEventType> getUpdateSubscriber() {
        return new Subscriber<DrawPathEventType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                //重新订阅
                addSubscription(RxBus.getInstance()
                        .tObservable(DrawPathEventType.class)
                        .compose(RxUtil.<DrawPathEventType>rxSchedulerHelper())
                        .subscribe(getUpdateSubscriber())
                );
            }

            @Override
            public void onNext(DrawPathEventType drawPathEventType) {
                // The event's contents are not read; only its arrival triggers the redraw.
                view.updateDrawPath();
            }
        };
    }
}
