package testsupport;

import com.braveren.forum.base.retrofit.HostManager;
import com.braveren.forum.util.ApiClientHelper;
import com.quadalio.qfim.core.QfImCore;
import com.qianfanyun.base.util.QiNiuUploadHelper;

import app.push.PushManager;
import app.push2.PushClient;

import server.ForumServer;
import server.ImServer;
import server.PushServer;

/** Starts the server stand-ins and points the app's host settings at them, as a run does. */
public final class StandIns {
    private StandIns() {
    }

    public static ForumServer server() throws Exception {
        ForumServer server = ForumServer.start();
        HostManager.HOST = server.baseUrl();
        // Must follow the HOST change so the Retrofit client is built with the new base URL.
        ApiClientHelper.initRetrofit();
        QiNiuUploadHelper.UP_HOST = server.baseUrl().replaceAll("^http://|/$", "");
        // The uploader is rebuilt so it picks up the new UP_HOST.
        Singletons.reset(QiNiuUploadHelper.class);
        return server;
    }

    public static ImServer im() throws Exception {
        ImServer im = ImServer.start();
        QfImCore.host = im.url();
        return im;
    }

    /**
     * The push server stand-in for the app's push key and secret (from the manifest, read at the app's start).
     * The push client's connection state is static: it starts afresh here, as in a new process.
     */
    public static PushServer push() throws Exception {
        PushServer push = PushServer.start(PushManager.appKey, PushManager.appSecret);
        PushClient.host = push.baseUrl();
        PushClient.wsHost = push.wsUrl();
        // The client and socket are dropped so they are built again against the new hosts.
        PushClient.apiService = null;
        PushClient.httpClient = null;
        PushClient.wsRequest = null;
        PushClient.webSocket = null;
        PushClient.wsUrl = "";
        return push;
    }
}
