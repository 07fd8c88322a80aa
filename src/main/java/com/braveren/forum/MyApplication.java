package com.braveren.forum;

import android.app.Application;
import android.text.TextUtils;

import com.braveren.forum.util.ApiClientHelper;
import com.braveren.forum.util.AppPushCallback;
import com.braveren.forum.util.X5WebInitializer;
import com.quadalio.qfim.core.QfImCore;
import com.tencent.mmkv.MMKV;
import com.wangjing.utilslibrary.ActivityStack;
import com.wangjing.utilslibrary.ContextHolder;

import java.util.ArrayList;
import java.util.List;

import app.push.PushManager;
import de.greenrobot.event.EventBus;
import net.WifiStateWatcher;
import push.PushRegistrar;
import user.UserManager;

public class MyApplication extends Application {
    public static boolean showHackHint;
    private static int queryDotState;
    private static int isHasSearch;
    /**
     * Callers get this shared list itself, not a copy.
     */
    private static final List<Object> parentForumsList = new ArrayList<>();
    /** 推送是否开启，及未开启的原因（推送注册的结果） */
    public static boolean pushStatus;
    /**
     * The push result, the token and the token error are read by the debug info page.
     */
    public static String pushErrStr;
    /** 厂商推送平台的 token；取不到时为取 token 的错误 */
    public static String thirdPushToken;
    public static Object thirdPushTokenErr;

    @Override
    public void onCreate() {
        super.onCreate();
        // These run first so the steps below have the context holder and MMKV storage ready.
        ContextHolder.init(this);
        MMKV.initialize(this);
        // Registered here so that the lifecycle of every activity is tracked, starting with the
        // first.
        registerActivityLifecycleCallbacks(new ActivityStack());
        WifiStateWatcher.register(this);
        // Retrofit is set up before the IM login and the push registration below.
        ApiClientHelper.initRetrofit();
        // 海外站点不用 X5 内核
        if (!X5WebInitializer.isOversea()) {
            X5WebInitializer.initX5Sdk(this, false);
        }
        // 已登录且有 IM 账号时连上 IM（没有时由首页去取）
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(UserManager.getInstance().getImAccount())) {
            QfImCore.INSTANCE.login(UserManager.getInstance().getImAccount());
        }
        // 千帆推送（AppKey/AppSecret 在 manifest 中）；小米手机另走小米推送
        PushManager.initWithManifest(this, false, new AppPushCallback());
        PushRegistrar.register(this, getString(R.string.mipush_app_id), getString(R.string.mipush_app_key));
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    /** 是否需要查询红点 */
    public static int getQueryDotState() {
        // 0 until something sets it.
        return queryDotState;
    }

    /** 站点是否开启搜索 */
    public static void setIsHasSearch(int hasSearch) {
        isHasSearch = hasSearch;
    }

    /** 缓存的父版块列表，退出登录时清空 */
    public static List<Object> getParentForumsList() {
        return parentForumsList;
    }
}
