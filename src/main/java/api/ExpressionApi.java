/*
 * Retrofit declarations for two form-encoded POST calls about a big sticker identified by its url:
 * one queries its favorite state and one adds it to favorites.
 */
package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 大表情收藏的接口
 */
public interface ExpressionApi {

    /**
     * The url travels as a form field, and the result comes wrapped in BaseEntity.
     */
    @FormUrlEncoded
    @POST("expression/collection-state")
    Call<BaseEntity<ExpressionCollectionState>> getCollectionState(@Field("url") String url);

    @FormUrlEncoded
    @POST("expression/add-favorite")
    Call<BaseEntity<EveryBigSmileExpression>> addFavorite(@Field("url") String url);
}
