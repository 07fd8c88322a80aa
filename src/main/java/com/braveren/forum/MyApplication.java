package com.braveren.forum;

import android.app.Application;

import com.braveren.forum.util.ApiClientHelper;
import com.tencent.mmkv.MMKV;
import com.wangjing.utilslibrary.ActivityStack;
import com.wangjing.utilslibrary.ContextHolder;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MyApplication extends Application {
    public static boolean showHackHint;
    private static int queryDotState;
    private static int isHasSearch;
    private static final List<Object> parentForumsList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.init(this);
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityStack());
        ApiClientHelper.initRetrofit();
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    /** 是否需要查询红点 */
    public static int getQueryDotState() {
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
