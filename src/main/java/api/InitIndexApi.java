/*
 * Retrofit declaration that fetches site-wide settings as an RxJava Observable of
 * BaseEntity<InitIndexEntity>.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.InitIndexEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface InitIndexApi {
    /**
     * 站点全局设置
     */
    @GET("site/init-index")
    Observable<BaseEntity<InitIndexEntity>> getInitIndex();
}
