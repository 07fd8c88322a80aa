/*
 * Declares the single GET for user center module data, wrapped in BaseEntity and returned as a
 * Retrofit Call.
 */
package db;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UserCenterApi {
    /**
     * 获取 我 模块数据
     */
    @GET("user/center")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserCenter();
}
