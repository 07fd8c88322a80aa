/*
 * Setter-only holder for the single token value being unbound.
 */
package com.quadalio.push.bean;

/**
 * 解绑千帆 Token 的请求体
 */
public class UnRegisterTokenBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
