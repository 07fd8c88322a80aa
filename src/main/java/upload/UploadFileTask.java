/*
 * Immutable pair of a file and a flag that picks its upload scene; UploadManager sends forum when
 * the flag is true and pai otherwise.
 */
package upload;

import com.qianfanyun.base.entity.photo.FileEntity;

/**
 * 一个要上传的文件
 */
public class UploadFileTask {
    private final FileEntity fileEntity;
    private final boolean isForum;

    /**
     * @param isForum 帖子的文件为 true，拍拍的为 false；服务器按此存放
     */
    public UploadFileTask(FileEntity fileEntity, boolean isForum) {
        this.fileEntity = fileEntity;
        this.isForum = isForum;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public boolean isForum() {
        return isForum;
    }
}
