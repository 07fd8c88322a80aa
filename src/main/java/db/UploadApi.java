/*
 * Posts a map body to a URL supplied per call and emits the parsed log response through an RxJava
 * Flowable.
 */
package db;

import com.braveren.forum.entity.UploadLogEntity;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UploadApi {
    @POST
    Flowable<UploadLogEntity> uploadLog(@Url String file, @Body
            Map params);
}
