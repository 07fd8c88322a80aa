package com.qianfanyun.base.entity.event;

/**
 * 退出登录
 */
public class LoginOutEvent {
}
