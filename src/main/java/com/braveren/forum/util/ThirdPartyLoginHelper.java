/*
 * Runs a third-party sign-in from platform authorisation to server login. The constructor shows a
 * progress dialog at once. authorize() checks that the platform is configured, then asks the UMeng
 * share API for the user's profile. It turns the result into a Message posted to a main-looper
 * handler whose callback is this object. handleMessage either forwards the message to a
 * caller-supplied callbackHandler or, on success, checks for an existing local binding and
 * otherwise starts the server login. ThirdPartyLoginCallback handles that login's reply.
 * callbackHandler and finishOnSuccess must be set before the authorisation result arrives for them
 * to take effect.
 */
package com.braveren.forum.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.braveren.forum.MyApplication;
import com.braveren.forum.R;

import java.util.HashMap;
import java.util.Map;

import db.LoginApi;
import dialogs.LoadingDialogs;
import network.ApiClient;

public class ThirdPartyLoginHelper implements Handler.Callback {

    public static final String TAG = "m0";
    /**
     * Values of Message.what posted from the authorisation listener and forwarded unchanged to
     * callbackHandler; any other value reaches the default branch, which only cancels
     * authorisation.
     */
    public static final int MSG_AUTH_CANCEL = 2;
    public static final int MSG_AUTH_ERROR = 3;
    public static final int MSG_AUTH_COMPLETE = 4;

    /**
     * Passed to the UMeng calls and finished after a successful login when finishOnSuccess is
     * true.
     */
    public Activity activity;

    /**
     * Shows the dialog and toasts, and is cast to Activity in handleMessage and
     * ThirdPartyLoginCallback, so it must itself be an Activity.
     */
    public Context context;

    public ProgressDialog progressDialog;

    public SHARE_MEDIA platform;

    public boolean useDialog = false;

    public UMShareAPI shareApi;

    /**
     * Created lazily on the main looper, so listener results from any thread are handled on the UI
     * thread.
     */
    public Handler mainHandler;

    /**
     * Read by ThirdPartyLoginCallback and LoginSuccessCallback to decide whether the activity
     * closes after login or after opening the bind screen.
     */
    public boolean finishOnSuccess = true;

    /**
     * Filled from the bundle's platform name in loginWithThirdBundle; stays empty for a platform
     * other than QQ, WeChat and Sina.
     */
    public String thirdPartyType    = "";

    /**
     * When non-null, results go here instead of toasts, and the server login is skipped.
     */
    public Handler callbackHandler = null;

    /**
     * The loading dialog is shown from the constructor, before authorize() runs, and cannot be
     * dismissed by touching outside it.
     */
    public ThirdPartyLoginHelper(SHARE_MEDIA share_media, Context mContext, boolean useDialog, Activity activity) {
        platform = share_media;
        context = mContext;
        this.activity=activity;
        progressDialog = LoadingDialogs.create(context);
        progressDialog.setCanceledOnTouchOutside(false);
        this.useDialog = useDialog;
        showDialog("正在授权...");
    }

    /**
     * These static accessors let the callback classes read the helper's state.
     */
    public static Activity getActivity(ThirdPartyLoginHelper helper) {
        return helper.activity;
    }

    public static boolean isFinishOnSuccess(ThirdPartyLoginHelper helper) {
        return helper.finishOnSuccess;
    }

    public static Handler getCallbackHandler(ThirdPartyLoginHelper helper) {
        return helper.callbackHandler;
    }

    public static Context getContext(ThirdPartyLoginHelper helper) {
        return helper.context;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_AUTH_CANCEL:
                dismissDialog();
                if (callbackHandler == null) {
                    Toast.makeText(context, "授权操作已取消", Toast.LENGTH_SHORT).show();
                } else {
                    // Copies what and obj into a fresh Message because the incoming one is
                    // recycled by the Looper once handleMessage returns.
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    callbackHandler.sendMessage(message);
                }
                //关闭oauth
                cancelAuthorization();

                break;
            case MSG_AUTH_ERROR:
                dismissDialog();
                if (callbackHandler != null) {
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    callbackHandler.sendMessage(message);
                } else {
                    Toast.makeText(context, "授权操作遇到错误", Toast.LENGTH_SHORT).show();
                }
                //关闭oauth
                cancelAuthorization();

                break;
            case MSG_AUTH_COMPLETE:
                // Without a callback handler, the bundle drives the login here, but only while the
                // activity is not finishing, and the dialog text changes instead of closing. With
                // a handler, the dialog closes and the bundle goes to the caller. Every branch
                // ends by deleting the OAuth grant.
                if (callbackHandler == null) {
                    Bundle bundle = (Bundle) msg.obj;
                    if (!((Activity) context).isFinishing()) {
                        showDialog("授权成功，正在登录...");
                        loginWithThirdBundle(bundle);
                    }
                } else {

                    dismissDialog();
                    Message message = Message.obtain();
                    message.what = msg.what;
                    message.obj = msg.obj;
                    callbackHandler.sendMessage(message);

                }

                //关闭oauth
                cancelAuthorization();


                break;
            default:
                //关闭oauth
                cancelAuthorization();
                break;
        }

        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    public final Handler getOrCreateHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper(), this);
        }
        return mainHandler;
    }


    public void setFinishOnSuccess(boolean finishOnSuccess) {
        this.finishOnSuccess = finishOnSuccess;
    }

    public void setCallbackHandler(Handler handler) {
        this.callbackHandler = handler;
    }

    /**
     * Dismisses first so the new message replaces the old one on a dialog that may already be
     * showing.
     */
    public final void showDialog(String msg) {
        dismissDialog();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void authorize() {
        // A platform counts as available when its app id and secret resources are non-empty, Sina
        // also needing a callback URI, or when its has_ flag resource is true, which overrides the
        // key check.
        boolean has_qq_feature = !TextUtils.isEmpty(ResourceUtils.getString(R.string.qq_appId)) && !TextUtils.isEmpty(ResourceUtils.getString(R.string.qq_appSecret)) ;
        has_qq_feature = ResourceUtils.getBoolean(R.string.has_qq) ? true : has_qq_feature;
        boolean has_weixin_feature = !TextUtils.isEmpty(ResourceUtils.getString(R.string.wx_appId)) && !TextUtils.isEmpty(ResourceUtils.getString(R.string.wx_appSecret)) ;
        has_weixin_feature = ResourceUtils.getBoolean(R.string.has_weixin) ? true : has_weixin_feature;
        boolean has_weibo_feature = !TextUtils.isEmpty(ResourceUtils.getString(R.string.sina_appId)) && !TextUtils.isEmpty(ResourceUtils.getString(R.string.sina_appSecret)) && !TextUtils.isEmpty(ResourceUtils.getString( R.string.sina_callbackUri));
        has_weibo_feature = ResourceUtils.getBoolean(R.string.has_weibo) ? true : has_weibo_feature;
        // Only QQ, WeChat and Sina are checked; any other platform goes straight to UMeng.
        if ((platform == SHARE_MEDIA.QQ && !has_qq_feature) || (platform == SHARE_MEDIA.WEIXIN && !has_weixin_feature) || (platform == SHARE_MEDIA.SINA && !has_weibo_feature)){
            Toast.makeText(context, "不支持的三方登录类型", Toast.LENGTH_SHORT).show();
            dismissDialog();
            return;
        }

        // getPlatformInfo runs the authorisation and returns the profile; each listener result is
        // posted to the main handler rather than handled in place.
        UMShareAPI.get(context).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LogUtils.e(TAG, "开始发起分享==>" + platform.getName());
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {

                // Each value starts as "" and gets the map entry appended, so a missing key yields
                // "" and a key mapped to null yields "null".
                String shareMedia = "";
                shareMedia += platform.getName();

                String name = "";
                name += data.getOrDefault("name", "");

                String gender = "";
                gender += data.getOrDefault("gender", "");

                String icon = "";
                icon += data.getOrDefault("iconurl", "");
                String openId = "";
                String unionId = "";

                // QQ and Sina take openId from uid; WeChat takes unionId from uid and openId from
                // openid. Any other platform leaves both empty.
                if (platform.equals(SHARE_MEDIA.QQ)) {
                    openId += data.getOrDefault("uid", "");
                } else if (platform.equals(SHARE_MEDIA.SINA)) {
                    openId += data.getOrDefault("uid", "");
                } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    unionId += data.getOrDefault("uid", "");
                    openId += data.getOrDefault("openid", "");
                }

                String info = "获取成功==>" + shareMedia + "\ni==>" + i + "\nmap==>" + data.keySet() + "\nshare_media==>" + shareMedia;
                LogUtils.e(TAG,info);
                LogUtils.e("openid==>",openId);
                LogUtils.e("name==>",name);
                LogUtils.e("user_icon==>",icon);



                Message message = new Message();
                message.what = ThirdPartyLoginHelper.MSG_AUTH_COMPLETE;
                // The bundle keys match the Intent extra keys that ThirdPartyLoginCallback later
                // sets for the bind screens.
                Bundle bundle = new Bundle();
                bundle.putString("third_login_type", shareMedia);
                bundle.putString("third_login_open_id", openId);
                bundle.putString("third_login_username", name);
                bundle.putString("third_login_usericon", icon);
                try {
                    unionId = StringUtils.isEmpty(unionId) ? "" : unionId;
                    name = StringUtils.isEmpty(name) ? "" : name;
                    gender = StringUtils.isEmpty(gender) ? "" : gender;
                    bundle.putString("third_login_unionId", unionId);
                    bundle.putString("third_login_nickname", name);
                    bundle.putString("third_login_gender", gender);
                    LogUtils.e("third_login_unionId", "===>" + unionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                message.obj = bundle;
                getOrCreateHandler().sendMessage(message);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable t) {
                t.printStackTrace();
                // Errors and cancels send an empty message, so callbackHandler receives a null obj
                // for them.
                getOrCreateHandler().sendEmptyMessage(ThirdPartyLoginHelper.MSG_AUTH_ERROR);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                LogUtils.e("onCancel", "授权操作取消" + " i==》" + i);
                getOrCreateHandler().sendEmptyMessage(ThirdPartyLoginHelper.MSG_AUTH_CANCEL);
            }
        });

    }

    /**
     * Removes the stored OAuth grant with no listener; handleMessage calls this after every
     * message.
     */
    public final void cancelAuthorization() {
        //关闭授权
        UMShareAPI.get(context).deleteOauth(activity, platform, null);
    }

    /**
     * Turns the bundle back into arguments, mapping the platform name to the server's type string,
     * e.g. SHARE_MEDIA.WEIXIN's name gives "wechat".
     */
    public final void loginWithThirdBundle(Bundle bundle) {
        String third_login_type = bundle.getString("third_login_type");
        String third_login_open_id = bundle.getString("third_login_open_id");
        String third_login_unionId = bundle.getString("third_login_unionId");
        String third_login_username = bundle.getString("third_login_username");
        String third_login_nickname = bundle.getString("third_login_nickname");
        String third_login_gender = bundle.getString("third_login_gender");
        String third_login_usericon = bundle.getString("third_login_usericon");

        LogUtils.e("ThirdPlatLogin", "nickname===>" + third_login_nickname);
        if (SHARE_MEDIA.QQ.getName().equals(third_login_type)) {
            thirdPartyType = "qq";
        } else if (SHARE_MEDIA.WEIXIN.getName().equals(third_login_type)) {
            thirdPartyType = "wechat";
        } else if (SHARE_MEDIA.SINA.getName().equals(third_login_type)) {
            thirdPartyType = "sinaweibo";
        }

        // When checkThirdBind reports a binding, only the dialog closes here; otherwise an event
        // is posted on the app bus before the server login starts.
        boolean is_bind = LoginHelper.checkThirdBind(context, third_login_open_id, third_login_unionId, thirdPartyType);

        if (is_bind) {
            dismissDialog();
        } else {
            MyApplication.getBus().post("oneclicklogin_third_success");
            thirdPartyLogin(thirdPartyType, third_login_open_id, third_login_unionId, third_login_username, third_login_nickname, third_login_gender, third_login_usericon);
        }


    }

    /**
     * The server receives the platform username as nickname; nickname, gender and icon travel only
     * in the callback, for the bind screens.
     */
    public final void thirdPartyLogin(String thirdPartyType, String openId, String unionId, String username,
                                 String nickname,String gender,String userIcon) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("thirdPartyType", thirdPartyType);
        param.put("openId", openId);
        param.put("unionId", unionId);
        param.put("nickname", username);

        ApiClient.getInstance().create(LoginApi.class).thirdPartyLogin(param).enqueue(new ThirdPartyLoginCallback(this, thirdPartyType, openId, unionId, nickname,gender,userIcon));
    }
}
