/*
 * Shows a single TextView reading the service_id extra, or 0 when the intent has none.
 */
package com.braveren.forum.activity.Chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 服务号详情页：intent 带 service_id
 */
public class ServiceDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("服务号 " + getIntent().getIntExtra("service_id", 0));
        setContentView(textView);
    }
}
