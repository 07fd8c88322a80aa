/*
 * Contract for one upload job made of several file uploads; UploadManager reads only
 * getFileUploadTasks and walks it in order.
 */
package upload;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

/**
 * 一次上传任务（如一篇草稿）：由若干文件上传组成
 */
public interface UploadTask {

    List<UploadFileTask> getFileUploadTasks();

    String getTaskId();

    int getTaskState();

    List<FileEntity> getAllFile();

    void cancel();

    void restartTask(FileEntity entity);

    void addEveryUploadFileTask(FileEntity fileEntity);

    double getCurrentProgress();

    double getTotalProgress();
}
