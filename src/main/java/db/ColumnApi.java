/*
 * Retrofit GET for one page's columns, passing page_key as a query parameter; the body arrives as
 * a BaseEntity around HomeColumnsEntity.
 */
package db;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.home.HomeColumnsEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ColumnApi {
    //频道页 - 获取栏目
    @GET("home/columns")
    Call<BaseEntity<HomeColumnsEntity>> getColumns(@Query("page_key") String page_key);
}
