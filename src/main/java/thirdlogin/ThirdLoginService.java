/*
 * Sends a third-party account's identifiers to the login API as one form map. The reply goes to
 * the caller's callback. enqueue makes the call asynchronous, so the method returns at once.
 */
package thirdlogin;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import db.LoginApi;
import http.BaseHttpCallback;
import network.ApiClient;

/**
 * 三方账号的授权请求
 */
public class ThirdLoginService {

    /**
     * @param loginRegister 1:登录 0:绑定到当前用户
     */
    public void thirdPartyLogin(String thirdPartyType, int loginRegister, String openId, String unionId, String nickname,
                                BaseHttpCallback<BaseEntity<String>> callback) {
        // The keys are sent exactly as spelled, mixed camelCase and snake_case included, so keep
        // their spelling unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdPartyType);
        params.put("login_register", loginRegister);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("nickname", nickname);
        ApiClient.getInstance().create(LoginApi.class).thirdLogin(params).enqueue(callback);
    }
}
