package com.braveren.forum.base.retrofit;

/**
 * 接口域名；运行和测试时可用系统属性 forum.host 指到别的服务器
 */
public class HostManager {
    /**
     * Read once when the class loads. Without the property, the default host is used.
     */
    public static String HOST = System.getProperty("forum.host", "https://api.braveren.com/");
}
