/*
 * Reports one download's stages: the started call for canceling, progress, then success, failure
 * or cancel.
 */
package download;

import okhttp3.Call;

/**
 * 文件下载回调，在下载线程上调用
 */
public interface DownloadCallback {
    void onStartDownload(Call call);

    void onDownloadProgress(long current, long total, boolean done);

    void onDownloadSuccess(String path);

    void onDownloadFailure(String msg);

    void onCancel();
}
