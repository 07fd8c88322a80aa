/*
 * Public fields only, with no getters, so bottom_text and the four page links are read directly.
 */
package com.qianfanyun.base.entity.my;

/**
 * 关于我们（site/about-us 接口）：底部版权文字与各说明页的链接
 */
public class AboutUsEntity {
    public String bottom_text;
    public String intro_url;
    public String privacy_url;
    public String agreement_url;
    public String license_url;
}
