package com.braveren.forum.util.crash;

import com.braveren.forum.base.SimplePageActivity;

/**
 * 错误日志列表
 */
public class CrashListActivity extends SimplePageActivity {
}
