/*
 * Retrofit declarations for the push service. Each call sends a JSON body plus a header map built
 * by the caller, and either queries or sets notification status or reports or unregisters a device
 * token.
 */
package api;

import com.quadalio.push.bean.PushSetBean;
import com.quadalio.push.bean.PushStatusCallBackBean;
import com.quadalio.push.bean.ReportTokenBean;
import com.quadalio.push.bean.ReportTokenCallBackBean;
import com.quadalio.push.bean.UnRegisterTokenBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 推送服务的接口，请求头带签名（x-access-key、x-request-timestamp、x-signature）
 */
public interface PushApi {

    /**
     * Headers are passed per call rather than fixed on the interface, so the caller must build the
     * signed header set for every request.
     */
    @POST("push/status")
    Call<PushStatusCallBackBean> getPushStatus(@HeaderMap HashMap<String, String> headers, @Body PushSetBean body);

    @POST("token/report")
    Call<ReportTokenCallBackBean> reportToken(@HeaderMap HashMap<String, String> headers, @Body ReportTokenBean body);

    /**
     * The response is typed as Object, so no particular fields are read from it here.
     */
    @POST("push/notify")
    Call<Object> setNotify(@HeaderMap HashMap<String, String> headers, @Body PushSetBean body);

    @POST("token/unregister")
    Call<Object> unregisterToken(@HeaderMap HashMap<String, String> headers, @Body UnRegisterTokenBean body);
}
