/*
 * Routes an RxJava observer's events to four abstract callbacks. Each item goes to onSuccess. An
 * error that is a RetException goes to onOtherRet with its entity and ret, and any other error
 * goes to onFail with an HTTP status or -1. onAfter runs after both error and completion.
 */
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 接口结果的观察者：成功 onSuccess，非 0 的 ret onOtherRet，失败 onFail，结束时 onAfter
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onOtherRet(BaseEntity entity, int ret);

    public abstract void onFail(Throwable e, int code);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A response with ret 0 but null data also arrives here, because handleResult wraps it
        // too, so onOtherRet can receive ret 0.
        if (e instanceof RxTransformers.RetException) {
            BaseEntity<?> entity = ((RxTransformers.RetException) e).entity;
            onOtherRet(entity, entity.getRet());
        } else {
            // Example: an HttpException for a 500 response gives code 500, while a timeout or
            // parse error gives -1.
            onFail(e, e instanceof HttpException ? ((HttpException) e).code() : -1);
        }
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
