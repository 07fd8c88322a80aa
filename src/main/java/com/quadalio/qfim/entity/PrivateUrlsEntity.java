/*
 * Carries the list of access addresses the server returns for files in private space.
 */
package com.quadalio.qfim.entity;

import java.util.List;

/**
 * 私有空间文件的带签名访问地址，与上传的文件同序
 */
public class PrivateUrlsEntity {
    public List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
