package com.braveren.forum.activity.login;

import com.braveren.forum.base.SimplePageActivity;

/**
 * 三方账号已绑定其他用户时的提示页，extra beanData 为 BindInfoEntity
 */
public class BindExceptionActivity extends SimplePageActivity {
}
