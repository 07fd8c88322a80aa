/*
 * Retrofit interface: getAboutUs maps to a GET on site/about-us and returns a Call that has not
 * been started.
 */
package service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.AboutUsEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AboutUsService {

    /**
     * 关于我们
     */
    @GET("site/about-us")
    Call<BaseEntity<AboutUsEntity>> getAboutUs();
}
