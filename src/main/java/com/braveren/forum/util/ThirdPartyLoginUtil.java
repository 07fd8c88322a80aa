/*
 * Starts QQ, WeChat and Weibo authorisation, either to bind a third-party account or to log in,
 * and reports results through ThirdLoginCallback. Each entry point first checks a string resource.
 * When it is "true", a web page is opened instead of the native SDK flow, tagged from_acc_set or
 * from_login, and binding results from that page come back through handleWebThirdLogin. Otherwise
 * a ThirdPartyLoginHelper authorises. On the binding paths it posts messages to a LoginHandler,
 * which asks the server for the account's bind info and then either calls the third-party login
 * endpoint or opens BindExceptionActivity.
 */
package com.braveren.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.PackageUtils;
import com.braveren.forum.R;
import com.braveren.forum.activity.login.BindExceptionActivity;
import com.braveren.forum.entity.login.v5_0.BindInfoEntity;
import com.braveren.forum.entity.my.ThirdLoginType;

import http.BaseHttpCallback;
import network.ApiClient;
import db.LoginApi;
import org.jetbrains.annotations.Nullable;
import retrofit2.Call;
import thirdlogin.ThirdLoginService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * wechat：
 * 这里直接调用友盟的登录授权，回调到LoginHandler进行处理
 */
public class ThirdPartyLoginUtil {

    /**
     * Sent to the server as login_register, so these numbers must match what it expects.
     */
    public static final int TYPE_BIND = 0;//绑定类型
    public static final int TYPE_LOGIN = 1;//登陆

    public static void bindQq(Activity context, ThirdLoginCallback callback) {
        // This is an exact string comparison: any other resource value, e.g. "TRUE", takes the
        // native SDK branch.
        if (context.getString(R.string.qq_web).equals("true")) {
            String qqUrl = context.getString(R.string.qq_web_url);
            Bundle bundle = new Bundle();
            // from_acc_set tags the web result as a binding, so handleWebThirdLogin will process
            // it.
            bundle.putString("CAMERA_USE_MODE", "from_acc_set");
            WebViewLauncher.openWebView(context, qqUrl, bundle);
        } else {
            // The handler receives the SDK result messages and holds the Activity only weakly.
            LoginHandler handler = new LoginHandler(context, TYPE_BIND, callback);
            ThirdPartyLoginHelper loginHelper = new ThirdPartyLoginHelper(SHARE_MEDIA.QQ, context, false, context);
            loginHelper.setCallbackHandler(handler);
            loginHelper.authorize();
        }
    }

    /**
     * Same flow as bindQq, using SHARE_MEDIA.SINA and the Weibo resources.
     */
    public static void bindWeibo(Activity context, ThirdLoginCallback callback) {
        //新浪微博
        if (context.getString(R.string.weibo_web).equals("true")) {
            String weiboUrl = context.getString(R.string.weibo_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_acc_set");
            WebViewLauncher.openWebView(context, weiboUrl, bundle);
        } else {
            LoginHandler handler = new LoginHandler(context, TYPE_BIND, callback);
            ThirdPartyLoginHelper loginHelper = new ThirdPartyLoginHelper(SHARE_MEDIA.SINA, context, false, context);
            loginHelper.setCallbackHandler(handler);
            loginHelper.authorize();
        }
    }

    /**
     * Unlike bindWeixin, the caller chooses the type given to the handler, so this can drive
     * either binding or login through the server bind check.
     */
    public static void authorizeWeixin(Activity context, int type, ThirdLoginCallback callback) {
        if (context.getString(R.string.weixin_web).equals("true")) {
            String weixinUrl = context.getString(R.string.weixin_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_acc_set");
            WebViewLauncher.openWebView(context, weixinUrl, bundle);
        } else {
            // Without the WeChat app installed, the native flow ends at once through
            // callback.onFailure with the install-reminder text, and no helper is created.
            if (!PackageUtils.isAppInstalled(context, context.getString(R.string.wechat_package_name))) {
                callback.onFailure(context.getString(R.string.remind_install_wechat));
                return;
            }
            LoginHandler handler = new LoginHandler(context, type, callback);
            ThirdPartyLoginHelper loginHelper = new ThirdPartyLoginHelper(SHARE_MEDIA.WEIXIN, context, false, context);
            loginHelper.setCallbackHandler(handler);//设置the callback handler
            loginHelper.authorize();//调用第三方页面授权
        }
    }

    /**
     * Same as authorizeWeixin with the type fixed to TYPE_BIND.
     */
    public static void bindWeixin(Activity context, ThirdLoginCallback callback) {
        if (context.getString(R.string.weixin_web).equals("true")) {
            String weixinUrl = context.getString(R.string.weixin_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_acc_set");
            WebViewLauncher.openWebView(context, weixinUrl, bundle);
        } else {
            if (!PackageUtils.isAppInstalled(context, context.getString(R.string.wechat_package_name))) {
                callback.onFailure(context.getString(R.string.remind_install_wechat));
                return;
            }
            LoginHandler handler = new LoginHandler(context, TYPE_BIND, callback);
            ThirdPartyLoginHelper loginHelper = new ThirdPartyLoginHelper(SHARE_MEDIA.WEIXIN, context, false, context);
            loginHelper.setCallbackHandler(handler);//设置the callback handler
            loginHelper.authorize();//调用第三方页面授权
        }
    }

    /**
     * 登录回调处理
     */
    public static void handleWebThirdLogin(Webview_ThirdWebLoginEvent event, ThirdLoginCallback callback) {
        // Only results tagged from_acc_set are handled; other tags, or an unrecognised platform,
        // produce no callback at all.
        if ("from_acc_set".equals(event.getFromType())) {
            String openId = event.getThirdLoginOpenId();
            String unionId = event.getThirdLoginUnionId();
            SHARE_MEDIA media = event.getPlatname();
            String nickname = event.getUsername();
            if (SHARE_MEDIA.QQ.equals(media)) {
                // Web results skip the server bind check and go straight to the bind request; only
                // WeChat forwards a nickname.
                LoginHandler.loginThird("qq", TYPE_BIND, openId, unionId, "", callback);
            } else if (SHARE_MEDIA.WEIXIN.equals(media)) {
                LoginHandler.loginThird("wechat", TYPE_BIND, openId, unionId, nickname, callback);
            } else if (SHARE_MEDIA.SINA.equals(media)) {
                LoginHandler.loginThird("weibo", TYPE_BIND, openId, unionId, "", callback);
            }
        }
    }

    /**
     * This method attaches no LoginHandler and takes no ThirdLoginCallback. With a null
     * callbackContext the native branch simply returns.
     */
    public static void loginWithQq(Context context, @Nullable Activity callbackContext, boolean finishOnSuccess) {
        if (context.getString(R.string.qq_web).equals("true")) {
            String qqUrl = context.getString(R.string.qq_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_login");
            WebViewLauncher.openWebView(context, qqUrl, bundle);
        } else {
            if (callbackContext == null){
                return;
            }
            String qqSSO = callbackContext.getString(R.string.support_sso_qq);
            // The helper gets the negation of support_sso_qq. Boolean.valueOf yields true only for
            // "true" in any case, so "true" gives false and any other text gives true.
            boolean SSOQQ = !Boolean.valueOf(qqSSO);
            ThirdPartyLoginHelper loginHelper = new ThirdPartyLoginHelper(SHARE_MEDIA.QQ, context, SSOQQ, callbackContext);
            loginHelper.setFinishOnSuccess(finishOnSuccess);
            loginHelper.authorize();
        }
    }

    /**
     * These three call the login endpoint with TYPE_LOGIN and with empty openId, unionId and
     * nickname.
     */
    public static void loginQq(ThirdLoginCallback callback) {
        LoginHandler.loginThird("qq", TYPE_LOGIN, "", "", "", callback);
    }

    public static void loginWeibo(ThirdLoginCallback callback) {
        LoginHandler.loginThird("weibo", TYPE_LOGIN, "", "", "", callback);
    }

    public static void loginWechat(ThirdLoginCallback callback) {
        LoginHandler.loginThird("wechat", TYPE_LOGIN, "", "", "", callback);
    }

    public static void loginWithWechat(Context context, @Nullable Activity callbackContext, boolean finishOnSuccess) {
        if (context.getString(R.string.weixin_web).equals("true")) {
            String weixinUrl = context.getString(R.string.weixin_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_login");
            WebViewLauncher.openWebView(context, weixinUrl, bundle);
        } else {
            if (callbackContext == null){
                return;
            }
            // A missing WeChat app shows a toast, since this login path has no callback to report
            // to.
            if (!PackageUtils.isAppInstalled(callbackContext ,callbackContext.getString(R.string.wechat_package_name))) {
                Toast.makeText(callbackContext, "" + callbackContext.getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
                return;
            }
            String weixinSSO = callbackContext.getString(R.string.support_sso_weixin);
            boolean SSOweixin = !Boolean.valueOf(weixinSSO);
            // Here callbackContext, not context, is passed as the helper's context, unlike the QQ
            // and Weibo login paths.
            ThirdPartyLoginHelper loginHelper = new ThirdPartyLoginHelper(SHARE_MEDIA.WEIXIN, callbackContext, SSOweixin, callbackContext);
            loginHelper.setFinishOnSuccess(finishOnSuccess);
            loginHelper.authorize();
        }
    }

    public static void loginWithWeibo(Context context, @Nullable Activity callbackContext, boolean finishOnSuccess) {
        if (context.getString(R.string.weibo_web).equals("true")) {
            String weiboUrl = context.getString(R.string.weibo_web_url);
            Bundle bundle = new Bundle();
            bundle.putString("CAMERA_USE_MODE", "from_login");
            WebViewLauncher.openWebView(context, weiboUrl, bundle);
        } else {
            if (callbackContext == null){
                return;
            }
            String weiboSSO = context.getString(R.string.support_sso_weibo);
            boolean SSOweibo = !Boolean.valueOf(weiboSSO);
            ThirdPartyLoginHelper loginHelper = new ThirdPartyLoginHelper(SHARE_MEDIA.SINA, context, SSOweibo, callbackContext);
            loginHelper.setFinishOnSuccess(finishOnSuccess);
            loginHelper.authorize();
        }
    }

    /**
     * Listener for bind and login results. onSuccess receives the server-side type string (qq,
     * wechat or weibo) and the ids that were sent.
     */
    public interface ThirdLoginCallback {
        public void onSuccess(@ThirdLoginType String type, String unionId, String openId);

        public void onFailure(String errorMsg);
    }

    /**
     * Receives authorisation messages on the Looper of the thread that created it, then runs the
     * bind check. Its fields are set once in the constructor.
     */
    public static class LoginHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a finished Activity alive.
         */
        public WeakReference<Activity> activityRef;
        public int loginType;
        public ThirdLoginCallback callback;

        public LoginHandler(Activity context, int loginType, ThirdLoginCallback callback) {
            this.callback = callback;
            this.loginType = loginType;
            activityRef = new WeakReference<>(context);
        }

        /**
         * Shared by the web and native paths; it only forwards to requestThirdLogin.
         */
        public static void loginThird(String type, int loginType, String openId, String unionId, String nickname, ThirdLoginCallback callback) {
            requestThirdLogin(type, loginType, openId, unionId, nickname, callback);
        }

        /**
         * 传入openId和UnionId进行三方授权登录
         *
         * @param thirdPartyType 三方类型
         * @param login_register 1:登录 0:绑定
         * @param nickname       微信昵称
         */
        public static void requestThirdLogin(@ThirdLoginType String thirdPartyType, int login_register, String openId, String unionId, String nickname, ThirdLoginCallback callback) {
            ThirdLoginService loginService = new ThirdLoginService();
            // Every outcome reaches callback, so it must not be null here. On success the listener
            // is notified before LoginHelper.onThirdLoginComplete runs.
            loginService.thirdPartyLogin(thirdPartyType, login_register, openId, unionId, nickname, new BaseHttpCallback<BaseEntity<String>>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorCode) {
                    // Network failures report a fixed message, while server error codes pass on
                    // the server's text.
                    callback.onFailure("网络请求失败");
                }

                @Override
                public void onOtherRet(BaseEntity<String> data, int errorCode) {
                    callback.onFailure(data.getText());
                }

                @Override
                public void onSuc(BaseEntity<String> data) {
                    callback.onSuccess(thirdPartyType, unionId, openId);
                    LoginHelper.onThirdLoginComplete();
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            // If the Activity was collected or is finishing, all queued messages are dropped and
            // nothing is reported to the callback.
            final Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                this.removeCallbacksAndMessages(null);
                return;
            }
            // Error and cancel both forward msg.obj as the message, so the sender must put a
            // String or null there.
            if (msg.what == ThirdPartyLoginHelper.MSG_AUTH_ERROR) {
                callback.onFailure((String) msg.obj);
            } else if (msg.what == ThirdPartyLoginHelper.MSG_AUTH_COMPLETE) {
                // A completion without a Bundle, or with an unknown type name, is ignored.
                Bundle bundle = (Bundle) msg.obj;
                if (bundle != null) {
                    String openId = bundle.getString("third_login_open_id");
                    String unionId = bundle.getString("third_login_unionId");
                    String type = bundle.getString("third_login_type");
                    String nickname = bundle.getString("third_login_nickname");
                    // SDK platform names are mapped to the server's type strings; only WeChat
                    // carries the nickname.
                    if (SHARE_MEDIA.QQ.getName().equals(type)) {
                        checkBindStatus(activity, "qq", openId, unionId, "");
                    } else if (SHARE_MEDIA.WEIXIN.getName().equals(type)) {
                        checkBindStatus(activity, "wechat", openId, unionId, nickname);
                    } else if (SHARE_MEDIA.SINA.getName().equals(type)) {
                        checkBindStatus(activity, "weibo", openId, unionId, "");
                    }
                }
            } else if (msg.what == ThirdPartyLoginHelper.MSG_AUTH_CANCEL) {
                callback.onFailure((String) msg.obj);
            }
        }

        //查看是否需要绑定
        public final void checkBindStatus(Context context, String thirdPartyType, String openId, String unionId, String nickname) {
            // The server is queried with type, openId and unionId. The nickname is not sent but
            // kept for the follow-up request.
            Map<String, Object> map = new HashMap<>();
            map.put("thirdPartyType", thirdPartyType);
            map.put("openId", openId);
            map.put("unionId", unionId);
            ApiClient.getInstance().create(LoginApi.class).getThirdBindInfo(map).enqueue(new BaseHttpCallback<BaseEntity<BindInfoEntity>>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onFail(Call<BaseEntity<BindInfoEntity>> call, Throwable t, int errorCode) {
                    LoginHandler.this.callback.onFailure("网络请求失败");
                }

                @Override
                public void onOtherRet(BaseEntity<BindInfoEntity> data, int errorCode) {
                    LoginHandler.this.callback.onFailure(data.getText());
                }

                @Override
                public void onSuc(BaseEntity<BindInfoEntity> data) {
                    // A user_id of 0 continues with loginThird using this handler's loginType. A
                    // non-zero id stops here: the response, filled in with the third-party ids and
                    // nickname, goes to BindExceptionActivity, and the callback is not called.
                    if (data.getData().getUser_id() == 0) {
                        loginThird(thirdPartyType, LoginHandler.this.loginType, openId, unionId, nickname, LoginHandler.this.callback);
                    } else {
                        BindInfoEntity entity = data.getData();
                        entity.setThirdPartyType(thirdPartyType);
                        entity.setOpenId(openId);
                        entity.setUnionId(unionId);
                        entity.setNickname(nickname);
                        Intent intent = new Intent(context, BindExceptionActivity.class);
                        intent.putExtra("beanData", entity);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
