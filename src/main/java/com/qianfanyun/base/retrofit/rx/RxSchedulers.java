/*
 * Supplies a transformer that subscribes on the io scheduler and delivers items and terminal
 * events on the Android main thread, so operators composed after it also run on main.
 */
package com.qianfanyun.base.retrofit.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /** 在 io 线程请求，在主线程回调 */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
