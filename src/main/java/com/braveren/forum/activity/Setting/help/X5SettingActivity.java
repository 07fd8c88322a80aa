package com.braveren.forum.activity.Setting.help;

import android.os.Bundle;
import android.widget.TextView;

import com.braveren.forum.R;
import com.braveren.forum.base.SimplePageActivity;
import com.tencent.smtt.sdk.QbSdk;

/**
 * X5 内核状态：内核版本、是否已加载
 */
public class X5SettingActivity extends SimplePageActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        // super sets the layout that holds tv_page_title, so it must run first. Its title text is
        // then replaced by the kernel status.
        super.init(savedInstanceState);
        TextView text = findViewById(R.id.tv_page_title);
        text.setText("X5内核版本：" + QbSdk.getTbsVersion(this) + "\nX5内核已加载：" + (QbSdk.isTbsCoreInited() ? "是" : "否"));
    }
}
