/*
 * Holds a redirect name and URL as public fields, with getters that return them unchanged.
 */
package com.braveren.forum.entity.chat;

/**
 * 消息里附带的一个链接：名称和地址
 */
public class ChatAdminDirectEntity {
    public String redirect_name;
    public String redirct_url;

    public String getRedirect_name() {
        return redirect_name;
    }

    public String getRedirct_url() {
        return redirct_url;
    }
}
