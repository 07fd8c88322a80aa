/*
 * Splits a Retrofit callback into four hooks. An HTTP failure or empty body goes to onFail. A
 * BaseEntity body with a non-zero ret goes to onOtherRet, after LoginStateHandler has seen the
 * code. Anything else goes to onSuc. onAfter runs last on every path, even when a hook throws.
 */
package http;

import com.braveren.forum.util.LoginStateHandler;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 接口回调：ret 为 0 时 onSuc，其他 ret 时 onOtherRet，请求失败时 onFail，最后都调 onAfter
 */
public abstract class BaseHttpCallback<T> implements Callback<T> {

    public abstract void onSuc(T result);

    public abstract void onFail(Call<T> call, Throwable e, int code);

    public abstract void onOtherRet(T result, int ret);

    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-2xx status or an empty body counts as a failure, and the code passed is
                // the HTTP status, for example 404.
                onFail(call, new HttpException(response), response.code());
            } else if (body instanceof BaseEntity && ((BaseEntity<?>) body).getRet() != 0) {
                // 登录状态的返回码（需绑定手机、令牌失效、被登出）在这里统一处理
                LoginStateHandler.dealWithResult(((BaseEntity<?>) body).getRet());
                onOtherRet(body, ((BaseEntity<?>) body).getRet());
            } else {
                // Bodies that are not BaseEntity skip the ret check and always count as success.
                onSuc(body);
            }
        } finally {
            onAfter();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // A transport failure has no HTTP status, so -1 is passed as the code.
            onFail(call, t, -1);
        } finally {
            onAfter();
        }
    }
}
