package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前存活的 Activity，按打开顺序；由 Application 注册生命周期回调维护
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final List<Activity> activities = new ArrayList<>();

    public static List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /** 是否有该类的页面存活 */
    public static boolean isActivityExist(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /** 最上层（最后打开）的页面，没有时为 null */
    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
