package testsupport;

import com.braveren.forum.base.retrofit.HostManager;
import com.braveren.forum.util.ApiClientHelper;
import com.quadalio.qfim.core.QfImCore;
import com.qianfanyun.base.util.QiNiuUploadHelper;

import server.ForumServer;
import server.ImServer;

/** Starts the server stand-ins and points the app's host settings at them, as a run does. */
public final class StandIns {
    private StandIns() {
    }

    public static ForumServer server() throws Exception {
        ForumServer server = ForumServer.start();
        HostManager.HOST = server.baseUrl();
        ApiClientHelper.initRetrofit();
        QiNiuUploadHelper.UP_HOST = server.baseUrl().replaceAll("^http://|/$", "");
        Singletons.reset(QiNiuUploadHelper.class);
        return server;
    }

    public static ImServer im() throws Exception {
        ImServer im = ImServer.start();
        QfImCore.host = im.url();
        return im;
    }
}
