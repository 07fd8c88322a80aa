/*
 * Callback for one location attempt: either an error message or a result.
 */
package location;

import com.qianfanyun.base.entity.LocationResultEntity;

public interface LocationCallback {
    void locationError(String msg);

    void locationSuccess(LocationResultEntity result);
}
