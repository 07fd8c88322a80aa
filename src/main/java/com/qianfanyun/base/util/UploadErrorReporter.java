/*
 * Eagerly created singleton that logs the string form of a failed Qiniu upload's ResponseInfo
 * through LogUtils.
 */
package com.qianfanyun.base.util;

import com.qiniu.android.http.ResponseInfo;
import com.wangjing.utilslibrary.LogUtils;

/**
 * 记下七牛上传失败的详情
 */
public class UploadErrorReporter {
    private static final UploadErrorReporter instance = new UploadErrorReporter();

    public static UploadErrorReporter getInstance() {
        return instance;
    }

    public void report(ResponseInfo info) {
        LogUtils.log("UploadErrorReporter", "七牛上传失败：" + info);
    }
}
