/*
 * Process-wide event bus built on one PublishSubject. post pushes an event to current subscribers
 * only, and tObservable filters the shared stream by class. Events posted before a subscription
 * are not replayed to it.
 */
package com.android.looedu.homework_lib.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus: post(event) reaches every subscriber of tObservable(event's class).
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * SerializedSubject serializes onNext calls from different threads, so subscribers receive
     * events one at a time.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<Object, Object>(PublishSubject.create());

    private RxBus() {
    }

    /**
     * Double-checked locking. Because the field is volatile, no thread sees a partly built
     * instance.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> tObservable(Class<T> eventType) {
        // ofType also passes subclasses of eventType.
        return mBus.ofType(eventType);
    }
}
