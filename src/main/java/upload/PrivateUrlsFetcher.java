/*
 * Asks the server for access URLs of stored files by their keys. fetch collects each media entry's
 * key in list order and encodes the list with fastjson as one JSON array string. It posts that
 * form-encoded, together with the space and upload types, through ApiClient; the reply reaches the
 * callback asynchronously.
 */
package upload;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.BaseEntity;
import com.quadalio.qfim.entity.PrivateUrlsEntity;
import com.quadalio.qfim.entity.QiNiuMediaInfoEntity;

import java.util.ArrayList;
import java.util.List;

import http.BaseHttpCallback;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 向服务器取私有空间文件的访问地址
 */
public class PrivateUrlsFetcher {

    /**
     * Package-private Retrofit interface; ApiClient creates it afresh on each fetch.
     */
    interface PrivateUrlsApi {
        @FormUrlEncoded
        @POST("qiniu/private-urls")
        Call<BaseEntity<PrivateUrlsEntity>> getPrivateUrls(@Field("space_type") int spaceType,
                                                           @Field("upload_type") int uploadType,
                                                           @Field("keys") String keys);
    }

    public void fetch(int spaceType, int uploadType, List<QiNiuMediaInfoEntity> media,
                      BaseHttpCallback<BaseEntity<PrivateUrlsEntity>> callback) {
        List<String> keys = new ArrayList<>();
        // An empty media list still sends a request, with keys as [].
        for (QiNiuMediaInfoEntity entity : media) {
            keys.add(entity.getKey());
        }
        ApiClient.getInstance().create(PrivateUrlsApi.class)
                .getPrivateUrls(spaceType, uploadType, JSON.toJSONString(keys))
                .enqueue(callback);
    }
}
