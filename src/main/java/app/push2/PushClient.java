/*
 * Keeps one process-wide push connection: connect signs the token with the app secret, opens a
 * WebSocket to wsHost, and SocketListener reacts to that socket's events. Nearly all state is
 * static (socket, request, client, channel, token, flags), so getInstance mainly supplies an
 * object for the instance methods and the reconnect timer. Outgoing text goes through sendMessage,
 * which stores it in a JSON string list in MMKV under "pushMsg" when it cannot be sent, and onOpen
 * drains that list in order. A close of the current socket, or any failure, starts a single
 * delayed timer that calls PushManager.startPush; connect and closeSocket cancel it. Parsed
 * incoming messages, tokens and errors go to the callback from PushManager.getCallback when one is
 * set.
 */
package app.push2;

import app.crypto.SignUtils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quadalio.push.bean.QFPushMsg;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.json.GsonUtils;
import app.push.PushLogger;
import app.push.PushManager;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PushClient {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public static volatile PushClient instance;
    // 断开后重新连接的延迟（毫秒）
    public static final int reconnectDelayMs = 10 * 1000;
    public static OkHttpClient httpClient;
    public static Request wsRequest;
    public static Retrofit apiService;
    public static OkHttpClient.Builder clientBuilder;
    /**
     * The live connection: SocketListener compares callbacks against it to tell the current socket
     * from replaced or closed ones, and sendMessage caches instead of sending whenever it is null.
     */
    public static WebSocket webSocket;
    public static boolean socketOpen = false;
    public static String wsUrl = "";
    public static int pushChannel = -1;
    public static boolean pushEnabled = false;
    public static String pushToken = "";
    public static boolean umeng = false;
    // 推送服务的接口地址与长连接地址；运行和测试时可用系统属性 push.host、push.ws 指到别的服务器
    public static String host = System.getProperty("push.host", "https://push.service.example/");
    public static String wsHost = System.getProperty("push.ws", "wss://push.service.example/liveroom/ws");
    /**
     * At most one pending retry; a non-null value means a reconnect is already scheduled.
     */
    public Timer reconnectTimer;

    /**
     * Static bridges that let the listener and the timer task reach the instance's timer methods.
     */
    public static void scheduleReconnect(PushClient client){
        client.startReconnectTimer();
    }

    public static void onReconnectTimeout(PushClient client){
        client.stopReconnectTimer();
    }

    public static List getCachedMessages(){
        return loadCachedMessages();
    }

    public static class SocketListener extends WebSocketListener {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Logger.logDebug("QFSocket 断开连接！code=>" + code + " reason==>" + reason);
            socketOpen = false;
            // 主动 closeSocket 关掉的（或已换成新连接的）旧连接不再重连
            if (webSocket == PushClient.webSocket) {
                PushClient.scheduleReconnect(PushClient.getInstance());
            }
            PushLogger.getInstance().writeLog("QFSocket 断开连接！code=>" + code + " reason==>" + reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Logger.logDebug("QFSocket 断开连接ing");
            PushLogger.getInstance().writeLog("QFSocket 断开连接ing");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            PushLogger.getInstance().writeLog("QFSocket 连接WebSocket失败" + t);
            Logger.logDebug("QFSocket 连接WebSocket失败" + t.toString());
            // Unlike onClosed, a failure schedules a retry whichever socket failed, including one
            // that connect has already replaced.
            socketOpen = false;
            PushClient.scheduleReconnect(PushClient.getInstance());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            PushLogger.getInstance().writeLog("QFSocket 客户端收到消息:" + text);
            Logger.logDebug("QFSocket 客户端收到消息:" + text);
            // Any incoming frame is taken as proof that the link is up.
            socketOpen = true;
            QFPushMsg msg;
            // Unparseable text is logged and dropped; a null result or a missing callback also
            // drops the message without notice.
            try {
                msg = GsonUtils.fromJson(text,QFPushMsg.class);
            }catch (Exception e){
                Logger.logDebug("QFSocket 客户端收到消息 QFPushMsg转换崩溃");
                e.printStackTrace();
                return;
            }
            if(msg!=null && PushManager.getCallback()!=null){
                PushManager.getCallback().onMessageReceived(msg);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            PushLogger.getInstance().writeLog("QFSocket 客户端收到消息:bytes");
            Logger.logDebug("QFSocket 客户端收到消息:bytes");
            socketOpen = true;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            PushLogger.getInstance().writeLog("QFSocket 连接成功！");
            Logger.logDebug("QFSocket 连接成功！");
            socketOpen = true;
            List cachePushMsg = PushClient.getCachedMessages();
            // Drains the cache in order and writes the remainder back after each send: with [a, b,
            // c] stored, the store holds [b, c], then [c], then [].
            while (cachePushMsg.size()>0){
                String resp = (String) cachePushMsg.get(0);
                PushClient.getInstance().sendMessage(resp);
                cachePushMsg.remove(0);
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.putString("pushMsg",GsonUtils.toJson(cachePushMsg));
            }
        }
    }

    public static PushClient getInstance() {
        // The unsynchronized test skips the lock once the client exists; the second test, inside
        // the lock, stops two threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient();
                }
            }
        }
        return instance;
    }

    public static List<String> loadCachedMessages(){
        // Returns a new empty list when nothing is stored, otherwise the list Gson decodes from
        // the stored JSON array; callers change the returned list and write it back themselves.
        MMKV mmkv = MMKV.defaultMMKV();
        List<String> cachePushMsg = new ArrayList<>();
        if (mmkv.containsKey("pushMsg")){
            String cacheMsg = mmkv.decodeString("pushMsg");
            cachePushMsg = GsonUtils.fromJsonType(cacheMsg,new TypeToken<List<String>>(){}.getType());
        }
        return cachePushMsg;
    }

    public void closeSocket(int code,String reason) {
        // Nulling the field before onClosed arrives makes the listener skip the reconnect, and
        // makes later sendMessage calls cache instead of send.
        if (webSocket != null) {
            webSocket.close(code, reason);
            webSocket = null;
        }
        // Also cancels any pending retry, so a close made here stays closed.
        this.stopReconnectTimer();
    }

    public int getPushChannel() {
        return pushChannel;
    }

    public void notifyFailure(String errorCode, String errorMsg) {
        if (PushManager.getCallback() != null) {
            PushManager.getCallback().onFailure(errorCode,errorMsg);
        }
    }

    public void notifyError(String errorCode, String errorMsg) {
        if(PushManager.getCallback()!=null){
            PushManager.getCallback().onError(errorCode,errorMsg);
        }
    }

    public void handleToken(String token) {
        // A null or empty token is not stored; the callback gets onError with code "88" instead.
        if (!TextUtils.isEmpty(token)) {
            if(PushManager.getCallback()!=null){
                PushManager.getCallback().onTokenReceived(token);
            }
            pushToken = token;
            PushManager.replaceToken(pushToken);
        } else {
            Logger.logDebug("获取厂商通道Token为空");
            notifyError("88", "获取厂商通道Token为空");
        }
    }

    public Retrofit getApiService() {
        // Built once and reused, so later changes to host have no effect on it; Retrofit needs a
        // base URL that ends in "/", which the default host does.
        if (apiService == null) {
            if (clientBuilder == null) {
                clientBuilder = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .callTimeout(30, TimeUnit.SECONDS);
            }
            apiService = new Retrofit.Builder()
                    .client(new OkHttpClient.Builder()
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS).build()
                    )
                    .baseUrl(host)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return apiService;
    }


    public String buildWsUrl(String tokenStr) {
        // Appends "?token=" and the token to wsHost, so token "abc" gives wsHost + "?token=abc";
        // the result is also kept in wsUrl.
        wsUrl = wsHost +
                "?token=" + tokenStr;
        return wsUrl;
    }

    public void connect(String tokenStr, String appKey,String appSecret) {
        // Cancels a pending retry first, so the timer does not start a second connection while
        // this one opens.
        socketOpen = false;
        this.stopReconnectTimer();
        // Token 换了（厂商 Token 变化后重新上报）就用新 Token 重建请求
        if (httpClient == null || wsRequest == null || webSocket == null || !tokenStr.equals(wsRequest.url().queryParameter("token"))) {
            // The rebuild also runs after closeSocket, since webSocket is then null, giving a
            // fresh timestamp and signature; a retry after onClosed or onFailure with the same
            // token reuses the old request and its headers.
            long timestamp = System.currentTimeMillis();
            // The text signed is "token=" + token + timestamp + secret with no separators: token
            // "abc", timestamp 123 and secret "s" give "token=abc123s"; the signature is
            // lowercased before it goes into x-signature.
            String signContent = "token=" + tokenStr + timestamp + appSecret;
            String sign = SignUtils.sign(signContent).toLowerCase();

            Headers.Builder headBuild = new Headers.Builder();
            Headers headers = headBuild
                    .add("x-access-key", "" + appKey)
                    .add("x-request-timestamp", "" + timestamp)
                    .add("x-signature", "" + sign)
                    .build();
            Logger.logDebug("x-access-key==>" + appSecret + "\nx-request-timestamp==>" + timestamp + "\nx-signature==>" + sign + "\nqfToken==>" + tokenStr + "\naaa==>" + signContent);
            Logger.logDebug("wws Url==>" + this.buildWsUrl(tokenStr));
            // A ping every 10 seconds keeps the connection checked while idle.
            httpClient = new OkHttpClient.Builder()
                    .pingInterval(10, TimeUnit.SECONDS)
                    .build();
            wsRequest = new Request
                    .Builder()
                    .url(this.buildWsUrl(tokenStr))
                    .headers(headers)
                    .build();
        }
        // Always opens a new socket and replaces the static reference, even when the request is
        // reused; a later close of the replaced socket does not trigger a reconnect.
        webSocket = httpClient.newWebSocket(wsRequest, new SocketListener());
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void sendMessage(String msgStr) {
        // 连接已断开或失败时 send 返回 false，消息存起来等重连后再发
        if(webSocket!=null && !TextUtils.isEmpty(msgStr) && webSocket.send(msgStr)){
            Logger.logDebug("发送了消息："+msgStr);
        }else {
            // Null or empty text is neither sent nor stored.
            if(!TextUtils.isEmpty(msgStr)){
                Logger.logDebug("存储了消息："+msgStr);
                // Read, append, write back: the whole list is serialized again for each cached
                // message, and entries keep their order for the drain in onOpen.
                List cachePushMsg = PushClient.loadCachedMessages();
                cachePushMsg.add(msgStr);
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.putString("pushMsg",GsonUtils.toJson(cachePushMsg));
            }
        }
    }

    /**
     * The setters write static fields, so each value is shared by every instance; PushReporter
     * reads the channel through getPushChannel.
     */
    public void setPushChannel(int pushChannel) {
        PushClient.pushChannel = pushChannel;
    }

    public void setPushEnabled(boolean pushEnabled) {
        PushClient.pushEnabled = pushEnabled;
    }

    public final void startReconnectTimer() {
        // Further calls while a retry is pending do nothing, so repeated failures schedule a
        // single attempt.
        if (reconnectTimer == null) {
            reconnectTimer = new Timer();
            reconnectTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    PushManager.startPush();
                    PushClient.onReconnectTimeout(PushClient.this);
                }
            }, reconnectDelayMs);
        }
    }

    public final void stopReconnectTimer() {
        // Cancelling also ends the Timer's thread; dropping the reference lets startReconnectTimer
        // create a new one.
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }

    public void setUmeng(boolean umeng) {
        PushClient.umeng = umeng;
    }
}
