/*
 * Callback that hands a caller the resulting list of file entities.
 */
package photo;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

public interface OnFilesResultListener {
    void onResult(List<FileEntity> resultList);
}
