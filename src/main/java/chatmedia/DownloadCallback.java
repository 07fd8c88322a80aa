/*
 * Start, percent progress and result callbacks for one chat media download.
 */
package chatmedia;

/**
 * 聊天媒体（语音、视频）下载的回调，在主线程调用
 */
public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String filePath);

    void onFailure(String error);
}
