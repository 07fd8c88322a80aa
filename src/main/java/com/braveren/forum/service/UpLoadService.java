/*
 * Uploads one video path through QiNiuUploader when the start intent has type 17 and a VIDEOPATH,
 * passing the JS type, upload options, callback name and WebView tag along. Each start stops
 * itself by its own startId once the upload succeeds or fails, or at once when the intent does not
 * qualify.
 */
package com.braveren.forum.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.braveren.forum.util.QiNiuUploader;
import com.qianfanyun.base.entity.js.JsUploadOptions;

import java.util.Collections;

/**
 * 后台上传：type 17 为网页选的视频，传到七牛后结果交回网页（JSTYPE 为空间类型）
 */
public class UpLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent != null && intent.getIntExtra("type", 0) == 17 && intent.getStringExtra("VIDEOPATH") != null) {
            QiNiuUploader.uploadMediaList(intent.getIntExtra("JSTYPE", 0),
                    (JsUploadOptions) intent.getSerializableExtra("JsUploadOptions"),
                    Collections.singletonList(intent.getStringExtra("VIDEOPATH")),
                    intent.getStringExtra("JSCALLBACKNAME"),
                    intent.getStringExtra("WEBVIEW_TAG"),
                    new QiNiuUploader.UploadCallback() {
                        @Override
                        public void onSuccess() {
                            // stopSelf(startId) ends the service only if this was the latest
                            // start, so an upload finishing early does not stop a newer one.
                            stopSelf(startId);
                        }

                        @Override
                        public void onError(String msg) {
                            stopSelf(startId);
                        }
                    });
        } else {
            stopSelf(startId);
        }
        // After the process is killed the service is not restarted on its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
