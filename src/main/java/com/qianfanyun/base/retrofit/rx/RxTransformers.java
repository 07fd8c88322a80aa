/*
 * Unwraps BaseEntity responses into their data and turns any unsuccessful response into a
 * RetException error, which keeps the whole entity for BaseObserver to report.
 */
package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxTransformers {

    /** ret 为 0 时取出 data，否则以 RetException 结束 */
    public static <T> ObservableTransformer<BaseEntity<T>, T> handleResult() {
        // The null check is needed because RxJava 2 rejects null items. Ret 0 with null data
        // therefore also becomes a RetException, and ret 5 becomes an error whose message is the
        // entity's text.
        return upstream -> upstream.flatMap(entity -> entity.getRet() == 0 && entity.getData() != null
                ? Observable.just(entity.getData())
                : Observable.error(new RetException(entity)));
    }

    /** 接口返回了非 0 的 ret */
    public static class RetException extends RuntimeException {
        public final BaseEntity<?> entity;

        public RetException(BaseEntity<?> entity) {
            super(entity.getText());
            this.entity = entity;
        }
    }
}
