package com.braveren.forum.activity.login;

import com.braveren.forum.base.SimplePageActivity;

/**
 * 三方登录后补充资料页（不开放手机注册时），extras 见 ThirdPartyLoginCallback
 */
public class ThirdLoginFillUserInfoActivity extends SimplePageActivity {
}
