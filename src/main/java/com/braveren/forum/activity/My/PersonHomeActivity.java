package com.braveren.forum.activity.My;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 用户主页：intent 带 uid
 */
public class PersonHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // The uid is read as a string extra; an int extra under "uid" gives null here.
        textView.setText("uid " + getIntent().getStringExtra("uid"));
        setContentView(textView);
    }
}
