package com.braveren.forum.activity.login;

import com.braveren.forum.base.SimplePageActivity;

/**
 * 一键登录验证手机号页（三方登录需要绑定手机号时），extras 见 ThirdPartyLoginCallback
 */
public class OneClickVerifyPhoneActivity extends SimplePageActivity {
}
