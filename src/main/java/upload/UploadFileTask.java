package upload;

import com.qianfanyun.base.entity.photo.FileEntity;

/**
 * 一个文件的上传及其结果
 */
public class UploadFileTask {
    public static final int STATE_WAITING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    private final FileEntity fileEntity;
    private final boolean isForum;
    private volatile int state = STATE_WAITING;
    private volatile String url;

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

    public int getState() {
        return state;
    }

    /** 上传成功后服务器上的地址 */
    public String getUrl() {
        return url;
    }

    void succeed(String url) {
        this.url = url;
        state = STATE_SUCCESS;
    }

    void fail() {
        state = STATE_FAILED;
    }
}
