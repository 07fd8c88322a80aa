package com.braveren.forum.base;

import android.os.Bundle;
import android.widget.TextView;

import com.braveren.forum.R;
import com.qianfanyun.base.base.BaseActivity;

/**
 * 只显示页面名称的简单页面（本模块之外的功能页在此仅作入口）
 */
public abstract class SimplePageActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simple_page);
        TextView title = findViewById(R.id.tv_page_title);
        // getTitle() is the activity label, so the page name comes from the manifest.
        title.setText(getTitle());
    }
}
