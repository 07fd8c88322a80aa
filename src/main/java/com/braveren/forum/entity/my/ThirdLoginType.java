package com.braveren.forum.entity.my;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 三方账号类型
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({"qq", "wechat", "weibo"})
public @interface ThirdLoginType {
}
