package com.android.looedu.homework_lib.netBase;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * For flatMap after a call returning Observable<Response<T>>: a 2xx answer goes on as its body,
 * any other ends the stream with an HttpException.
 */
public class ObserverConvert<T> implements Func1<Response<T>, Observable<T>> {

    @Override
    public Observable<T> call(Response<T> response) {
        if (response.isSuccessful()) {
            // body() can be null on a 2xx such as 204, and RxJava 1 emits that null as an item.
            return Observable.just(response.body());
        }
        // HttpException keeps the response, so subscribers can still read its code and error body.
        return Observable.error(new HttpException(response));
    }
}
