package com.braveren.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braveren.forum.MainTabActivity;

/**
 * 启动页：打开主页面（带上收到的链接和参数）后结束
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainTabActivity.class);
        // The link and extras are copied so deep links reach MainTabActivity. ACTION_VIEW is set
        // only when a link is present.
        if (getIntent().getData() != null) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(getIntent().getData());
        }
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finished so Back from the main page doesn't return here.
        finish();
    }
}
