package service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CheckVersionEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 应用相关接口
 */
public interface AppService {

    /**
     * 检查新版本；已是最新版本时 ret 为 1001
     */
    @GET("app/check-version")
    Call<BaseEntity<CheckVersionEntity.VersionInfoEntity>> checkVersion(@Query("version_name") String versionName,
                                                                       @Query("device_id") String deviceId);
}
