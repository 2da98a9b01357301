/*
 * Supplies a transformer for compose(). It runs subscription and upstream work on the io scheduler
 * and delivers results on the Android main thread.
 */
package com.android.looedu.homework_lib.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * Work on the io thread, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn decides where the upstream work runs. observeOn moves only the
                // downstream delivery, so the order of the two calls does not matter here.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
