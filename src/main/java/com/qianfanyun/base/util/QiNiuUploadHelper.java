/*
 * Lazily builds one shared Qiniu UploadManager. The host is read from the system property once,
 * when the class loads. A null or empty value gives the default configuration, and any other value
 * pins uploads to a fixed zone with that single host.
 */
package com.qianfanyun.base.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛上传管理器；上传域名可用系统属性 qiniu.host 指到别的服务器（如 127.0.0.1:8080），不设时由七牛按凭证选区域
 */
public class QiNiuUploadHelper {
    public static String UP_HOST = System.getProperty("qiniu.host");
    private static volatile QiNiuUploadHelper instance;
    private final UploadManager uploadManager;

    /**
     * Runs once per process, so changing UP_HOST after the first getInstance does not change the
     * manager.
     */
    private QiNiuUploadHelper() {
        if (UP_HOST == null || UP_HOST.isEmpty()) {
            uploadManager = new UploadManager();
        } else {
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{UP_HOST}))
                    .useHttps(false)
                    .build());
        }
    }

    public static QiNiuUploadHelper getInstance() {
        if (instance == null) {
            synchronized (QiNiuUploadHelper.class) {
                if (instance == null) {
                    instance = new QiNiuUploadHelper();
                }
            }
        }
        return instance;
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }
}
