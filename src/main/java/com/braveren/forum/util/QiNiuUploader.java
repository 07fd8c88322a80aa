/*
 * Uploads media files for a web page to Qiniu cloud storage and reports the result through a
 * JsUploadEvent on the application bus plus an optional callback. uploadMediaList first requests
 * one upload token for images and videos; on success, uploadAllMedia uploads each file on an IO
 * thread, compressing images first, and collects the returned media info. When every file has
 * reported, public-space results get URLs built from the token domain. Private-space results go to
 * PrivateUrlsFetcher, and the URLs it returns are reported instead. It can also forward JS upload
 * requests to UpLoadService.
 */
package com.braveren.forum.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.quadalio.qfim.entity.PrivateUrlsEntity;
import com.quadalio.qfim.entity.QiNiuMediaInfoEntity;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.quadalio.qfim.qiniu.uploadtoken.QiNiuTokenProvider;
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType;
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType;
import com.quadalio.qfim.qiniu.uploadtoken.UploadToken;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.qianfanyun.base.util.QiNiuUploadHelper;
import com.qianfanyun.base.util.UploadErrorReporter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.video.VideoUtils;
import com.braveren.forum.MyApplication;
import com.braveren.forum.service.UpLoadService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import constant.AppConstants;

import http.BaseHttpCallback;

import image.ImageCompressor;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import upload.PrivateUrlsFetcher;

import user.UserManager;

public class QiNiuUploader {
    public interface UploadCallback {
        void onSuccess();

        void onError(String msg);
    }

    public static int stateIdle = 0;
    public static int stateUploading = 1;
    public static int stateDone = 2;
    public static int stateFailed = 0;
    public static int statePending = 1;
    public static int stateCancelled = 0;

    public static int stateRetry = 1;

    /** 上一个文件名用的时间，同一毫秒内的文件名依次加一，不会重名 */
    private static final AtomicLong lastKeyTime = new AtomicLong();

    /**
     * Delegates to uploadToQiNiu, which reports the outcome only through emitter.
     */
    public static void uploadFile(String path, String key, String token, ObservableEmitter emitter, UploadCallback callback) {
        uploadToQiNiu(path, key, token, emitter, callback);
    }

    public static String buildFileKey() {
        // The date part uses the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

        Date date = new Date();

        String timeStr = simpleDateFormat.format(date);

        // Keys are the yyyyMMdd date, the user id and a millisecond counter joined by underscores.
        // Two calls within the same millisecond t get t and t+1, and a third gets t+2, so keys
        // keep increasing within this process even if the clock goes back.
        return timeStr + "_" + UserManager.getInstance().getUid() + "_" + lastKeyTime.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
    }

    /**
     * 调用七牛上传
     *
     * @param spaceType    空间类型
     * @param options      选项
     * @param filePaths    文件路径列表
     * @param callbackName 回调名字
     * @param webViewTag   WebView标签
     * @param callback     上传回调
     */
    public static void uploadMediaList(final int spaceType,
                                       final JsUploadOptions options,
                                       final List<String> filePaths,
                                       final String callbackName,
                                       final String webViewTag,
                                       final UploadCallback callback) {
        // Any value other than the public one requests a private-space token.
        SpaceType spaceTypeEnum = spaceType == SpaceType.PUBLIC.getValue()
                ? SpaceType.PUBLIC
                : SpaceType.PRIVATE;

        // One token request covers both images and videos. The lambdas route success to
        // onTokenReady and failure to onTokenError.
        QiNiuTokenProvider.INSTANCE.requestToken(
                spaceTypeEnum,
                Position.JS,
                new TokenMineType[]{TokenMineType.IMG, TokenMineType.VIDEO},
                tokenResult -> onTokenReady(spaceType, options, filePaths, callbackName, webViewTag, callback, tokenResult),
                errMsg -> onTokenError(callback, errMsg)
        );
    }

    /**
     * Returns Unit.INSTANCE because this method and onTokenError serve as Kotlin function
     * callbacks for the token provider.
     */
    public static Unit onTokenReady(final int spaceType,
                                    final JsUploadOptions options,
                                    final List<String> filePaths,
                                    final String callbackName,
                                    final String webViewTag,
                                    final UploadCallback callback,
                                    final UploadToken tokenResult) {
        uploadAllMedia(spaceType, options, filePaths, callbackName, webViewTag, tokenResult, callback);
        return Unit.INSTANCE;
    }

    /**
     * Only the callback hears about a token failure; no JsUploadEvent is posted here, unlike for
     * upload failures.
     */
    public static Unit onTokenError(final UploadCallback callback,
                                    final String errMsg) {
        if (callback != null) {
            callback.onError(errMsg);
        }
        return Unit.INSTANCE;
    }

    @SuppressLint("CheckResult")
    public static void uploadAllMedia(final int spaceType,
                                      final JsUploadOptions options,
                                      final List<String> filePaths,
                                      final String callbackName,
                                      final String webViewTag,
                                      final UploadToken tokenResult,
                                      final UploadCallback callback) {
        // Shared by every per-file upload. The observer compares its size with filePaths to detect
        // when all files are done.
        final List<QiNiuMediaInfoEntity> uploadedMedia = new ArrayList<>();

        // flatMap subscribes each per-file observable on the IO scheduler, so uploads run
        // concurrently and results are appended in completion order, not list order. An empty list
        // completes without any item, so no event is posted and no callback is called.
        Observable.fromIterable(filePaths)
                .flatMap(new Function<String, ObservableSource<QiNiuMediaInfoEntity>>() {
                    @Override
                    public ObservableSource<QiNiuMediaInfoEntity> apply(final String filePath) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<QiNiuMediaInfoEntity>() {
                            @Override
                            public void subscribe(ObservableEmitter<QiNiuMediaInfoEntity> emitter) throws Exception {
                                String key = null;

                                // In key mode 1 the object key is buildFileKey plus the text after
                                // the last dot; for example, "/sdcard/a.b.jpg" gives the extension
                                // "jpg", and a path without a dot appends the whole path. In any
                                // other mode the key stays null.
                                if (tokenResult.getKeyMode() == 1) {
                                    // 取最后一个点之后的部分作为扩展名
                                    key = QiNiuUploader.buildFileKey() + "." + filePath.substring(filePath.lastIndexOf(".") + 1);
                                }

                                String localPath = filePath;

                                // Scheme prefixes are removed before the path is checked for video
                                // and uploaded. A plain path is used unchanged.
                                if (filePath.startsWith("file://")) {
                                    localPath = filePath.replace("file://", "");
                                }

                                if (filePath.startsWith("file:/")) {
                                    localPath = filePath.replace("file:", "");
                                }

                                LogUtils.log("subscribe", "key==>" + key + "\nlocalPath==>" + localPath);

                                // Videos upload unchanged with the video token. Everything else
                                // counts as an image and is compressed into the image cache
                                // folder, then uploaded with the image token.
                                if (VideoUtils.isVideo(localPath)) {
                                    String token = tokenResult.getVideoToken();

                                    uploadFile(localPath, key, "" + token, emitter, callback);
                                } else {
                                    String token = tokenResult.getImageToken();
                                    // Without options, the quality defaults to 80 and the maximum
                                    // size to 0.
                                    int compressQuality = options == null ? 80 : options.getCompressOption();
                                    String outDir = AppConstants.IMAGE_CACHE_PATH;
                                    int picMaxSize = options == null ? 0 : options.getPicMaxSize();

                                    String processedPath = ImageCompressor.compress(localPath, outDir, compressQuality, picMaxSize);
                                    uploadFile(processedPath, key, "" + token, emitter, callback);
                                }
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .subscribe(new MediaUploadObserver(
                        uploadedMedia,
                        filePaths,
                        spaceType,
                        options,
                        callbackName,
                        webViewTag,
                        callback,
                        tokenResult
                ), throwable -> {
                    // A tryOnError from any single file ends the whole stream: results from files
                    // still uploading are no longer collected, one status 0 event carries the
                    // error message, and onError is called once.
                    MyApplication.getBus().post(new JsUploadEvent(callbackName, webViewTag, "" + throwable.getMessage(), 0));
                    if (callback != null) {
                        callback.onError("" + throwable.getMessage());
                    }
                });
    }

    /**
     * Copies the JS callback name, WebView tag, JS type, options and video path from data into an
     * intent for UpLoadService, marking it as coming from JS with type 17. Nothing happens if data
     * is null.
     */
    public static void startUploadService(Context context, Intent data) {
        if (data != null) {
            String jsCallbackName = data.getStringExtra("JSCALLBACKNAME");
            String webViewTag = data.getStringExtra("WEBVIEW_TAG");
            Intent intent = new Intent(context, UpLoadService.class);
            int jsType = data.getIntExtra("JSTYPE", 0);
            JsUploadOptions options = (JsUploadOptions) data.getSerializableExtra("JsUploadOptions");
            String videoPath = data.getStringExtra("VIDEOPATH");
            intent.putExtra("JSTYPE", jsType);
            intent.putExtra("JSCALLBACKNAME", jsCallbackName + "");
            intent.putExtra("JsUploadOptions", options);
            intent.putExtra("WEBVIEW_TAG", webViewTag);
            intent.putExtra("VIDEOPATH", videoPath);
            intent.putExtra("ISFROMJS", true);
            intent.putExtra("type", 17);
            context.startService(intent);
        }
    }

    /**
     * Receives each uploaded file's info and holds the whole request context, so the final report
     * can be built once the last file arrives.
     */
    private static class MediaUploadObserver implements Consumer<QiNiuMediaInfoEntity> {
        private final List<QiNiuMediaInfoEntity> uploadedMedia;
        private final List<String> filePaths;
        private final int spaceType;
        private final JsUploadOptions options;
        private final String callbackName;
        private final String webViewTag;
        private final UploadCallback callback;
        private final UploadToken tokenResult;

        MediaUploadObserver(List<QiNiuMediaInfoEntity> uploaded,
                            List<String> paths,
                            int spaceType,
                            JsUploadOptions options,
                            String callbackName,
                            String webViewTag,
                            UploadCallback callback,
                            UploadToken tokenResult) {
            this.uploadedMedia = uploaded;
            this.filePaths = paths;
            this.spaceType = spaceType;
            this.options = options;
            this.callbackName = callbackName;
            this.webViewTag = webViewTag;
            this.callback = callback;
            this.tokenResult = tokenResult;
        }

        @Override
        public void accept(QiNiuMediaInfoEntity result) throws Exception {
            // Null results are not counted.
            if (result != null) {
                uploadedMedia.add(result);
            }

            // Only the arrival that brings the count up to the number of paths reports; earlier
            // arrivals just collect. With 3 paths, for example, the report is made on the third
            // result.
            if (uploadedMedia.size() == filePaths.size()) {
                // The private space sends the collected info, with the upload type (0 without
                // options), to PrivateUrlsFetcher. The report then comes from PrivateUrlsObserver.
                if (spaceType == SpaceType.PRIVATE.getValue()) {
                    // 私有空间
                    new PrivateUrlsFetcher().fetch(spaceType, options == null ? 0 : options.getUploadType(),
                            uploadedMedia, new PrivateUrlsObserver(this));
                } else {
                    // 公共空间
                    if (uploadedMedia != null && !uploadedMedia.isEmpty()) {
                        for (int i = 0; i < uploadedMedia.size(); i++) {
                            // A public URL is the token domain, a slash and the media key. With
                            // upload type 1, the thumbnail URL adds Qiniu's vframe query for a
                            // JPEG frame taken 0.1 seconds into the video.
                            uploadedMedia.get(i).setUrl(tokenResult.getDomain() + "/" + uploadedMedia.get(i).getKey());

                            if (options != null && options.getUploadType() == 1) {
                                uploadedMedia.get(i).setThumbnailUrl(uploadedMedia.get(i).getUrl() + "?vframe/jpg/offset/0.1");
                            }
                        }
                    }

                    LogUtils.log("JsonTOString", "" + JSON.toJSONString(uploadedMedia));

                    // Status 1 with the JSON array of media info marks success for the page
                    // identified by the callback name and WebView tag.
                    MyApplication.getBus().post(new JsUploadEvent(
                            callbackName, webViewTag,
                            JSON.toJSONString(uploadedMedia),
                            1
                    ));

                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        }

        /**
         * Reports the private URL request. Only a response whose data and URL list are both
         * non-null counts as success. Failures, other return codes and empty data all post the
         * same error text with status 0 and call onError.
         */
        public static class PrivateUrlsObserver extends BaseHttpCallback<BaseEntity<PrivateUrlsEntity>> {
            private final MediaUploadObserver mediaObserver;

            PrivateUrlsObserver(MediaUploadObserver mediaObserver) {
                this.mediaObserver = mediaObserver;
            }

            @Override
            public void onFail(Call<BaseEntity<PrivateUrlsEntity>> call,
                               Throwable t, int code) {
                MyApplication.getBus().post(new JsUploadEvent(
                        mediaObserver.callbackName,
                        mediaObserver.webViewTag,
                        "请求私人空间获取Urls报错",
                        0
                ));

                if (mediaObserver.callback != null) {
                    mediaObserver.callback.onError("请求私人空间获取Urls报错");
                }
            }

            @Override
            public void onOtherRet(BaseEntity<PrivateUrlsEntity> result,
                                   int ret) {
                MyApplication.getBus().post(new JsUploadEvent(
                        mediaObserver.callbackName,
                        mediaObserver.webViewTag,
                        "请求私人空间获取Urls报错",
                        0
                ));

                if (mediaObserver.callback != null) {
                    mediaObserver.callback.onError("请求私人空间获取Urls报错");
                }
            }

            @Override
            public void onSuc(BaseEntity<PrivateUrlsEntity> result) {
                if (result.getData() != null
                        && result.getData().getUrls() != null) {
                    // The page receives the server's URL list as JSON rather than the locally
                    // collected media info.
                    MyApplication.getBus().post(new JsUploadEvent(
                            mediaObserver.callbackName,
                            mediaObserver.webViewTag,
                            JSON.toJSONString(result.getData().getUrls()),
                            1
                    ));

                    if (mediaObserver.callback != null) {
                        mediaObserver.callback.onSuccess();
                    }
                } else {
                    MyApplication.getBus().post(new JsUploadEvent(
                            mediaObserver.callbackName,
                            mediaObserver.webViewTag,
                            "请求私人空间获取Urls报错",
                            0
                    ));

                    if (mediaObserver.callback != null) {
                        mediaObserver.callback.onError("请求私人空间获取Urls报错");
                    }
                }
            }

            @Override
            public void onAfter() {
            }
        }
    }

    /**
     * The class-wide lock is held while the upload is handed to the shared UploadManager. The
     * outcome arrives in complete and is passed on to emitter.
     */
    public static synchronized void uploadToQiNiu(String path, String key,
                                                  String token, ObservableEmitter<QiNiuMediaInfoEntity> emitter,
                                                  UploadCallback callback) {
        QiNiuUploadHelper.getInstance().getUploadManager().put(path, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject response) {
                        // A successful response must contain "name", which is used as the media
                        // URL, while a missing "w" or "h" defaults to 0. A response without
                        // "name", or a failed upload, ends the emitter with an error and passes
                        // info to UploadErrorReporter.
                        if (info.isOK()) {
                            try {
                                String url = response.getString("name");
                                int w = 0;

                                try {
                                    w = response.getInt("w");
                                } catch (JSONException e) {
                                    w = 0;
                                }

                                int h = 0;

                                try {
                                    h = response.getInt("h");
                                } catch (JSONException e) {
                                    h = 0;
                                }

                                // onNext followed by onComplete gives each per-file observable
                                // exactly one item.
                                emitter.onNext(new QiNiuMediaInfoEntity(url, w, h, "", ""));
                                emitter.onComplete();
                            } catch (Exception e) {
                                // tryOnError does not throw when the stream is already disposed,
                                // as it is after another file has failed.
                                emitter.tryOnError(new Exception("七牛返回数据格式出问题啦！"));
                                UploadErrorReporter.getInstance().report(info);
                            }
                        } else {
                            emitter.tryOnError(new Exception("上传七牛失败！"));
                            UploadErrorReporter.getInstance().report(info);
                        }
                    }
                }, null);
    }
}
