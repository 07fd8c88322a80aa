package com.braveren.forum.activity.login;

import com.braveren.forum.base.SimplePageActivity;

/**
 * 绑定手机号页（三方登录需要绑定手机号时带三方账号的 extras）
 */
public class ThirdLoginBindPhoneActivity extends SimplePageActivity {
}
