/*
 * Shared RxJava transformer, for use with compose, that subscribes upstream on the io scheduler
 * and delivers results on the Android main thread.
 */
package com.dratemex.registration.api;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    /**
     * 封装线程
     */
    public static <T> ObservableTransformer<T, T> normalSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
