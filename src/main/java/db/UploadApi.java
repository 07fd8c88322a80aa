package db;

import com.braveren.forum.entity.UploadLogEntity;

import java.util.Map;

import ne.j_2;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UploadApi {
    @POST
    j_2<UploadLogEntity> uploadLog(@Url String file, @Body
            Map params);
}
