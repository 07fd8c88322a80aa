package com.qianfanyun.base.util;

/**
 * 进程内的启动状态
 */
public class AppState {
    // 首页已经启动
    public static boolean mainTabStarted;
}
