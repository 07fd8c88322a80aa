package com.braveren.forum;

import android.app.Application;

import com.braveren.forum.util.ApiClientHelper;
import com.tencent.mmkv.MMKV;
import com.wangjing.utilslibrary.ContextHolder;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.init(this);
        MMKV.initialize(this);
        ApiClientHelper.initRetrofit();
    }
}
