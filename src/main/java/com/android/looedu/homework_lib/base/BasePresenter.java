package com.android.looedu.homework_lib.base;

import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the presenter's subscriptions; BaseActivity/BaseFragment call onDestroy when the screen
 * goes away, which unsubscribes them all and then calls destroyResource.
 */
public class BasePresenter {

    private CompositeSubscription mCompositeSubscription;

    public void addSubscription(Subscription subscription) {
        // Made on the first add, so a presenter that never subscribes has none; onDestroy allows
        // for that.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Subscribes to the RxBus events of that class, delivered on the main thread, until onDestroy.
     */
    protected <T> void registerEvent(Class<T> eventType, Subscriber<T> subscriber) {
        addSubscription(RxBus.getInstance().tObservable(eventType)
                .compose(RxUtil.<T>rxSchedulerHelper())
                .subscribe(subscriber));
    }

    public void onDestroy() {
        if (mCompositeSubscription != null) {
            // Once unsubscribed, a CompositeSubscription unsubscribes anything added later at
            // once, so registering after onDestroy receives nothing.
            mCompositeSubscription.unsubscribe();
        }
        destroyResource();
    }

    /**
     * What else a presenter lets go of when its screen goes away (after its subscriptions).
     */
    protected void destroyResource() {
    }
}
