/*
 * Stand-in for the push server behind the app (the push service of the app's maker), not rebuilt here: an HTTP
 * server on 127.0.0.1 for the device-token report, the notify switch and status and the token unregister, in the
 * push service's reply shape {"code":200,"message":"","data":...}, and a WebSocket server on 127.0.0.1 that keeps
 * one socket per push token, pushes messages to it and collects the push reports the app sends back.
 * Requests are signed with the app's key and secret (x-access-key, x-request-timestamp, x-signature: MD5 of the
 * body, or "token=<token>" for the socket, + timestamp + secret); a wrongly signed one is refused. The push host
 * settings (-Dpush.host=..., -Dpush.ws=..., PushClient.host/wsHost) point at it.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class PushServer {
    /** The registered devices: push token to the token report it was given for (firm, deviceToken, ...). */
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    /** The notify switch of each push token (1 on, 0 off). */
    public final Map<String, Integer> notify = new ConcurrentHashMap<>();
    /** The sockets each push token has opened so far. */
    public final Map<String, Integer> connections = new ConcurrentHashMap<>();
    /** The push reports received over the sockets (their payloads: task_id, message_id, state, channel). */
    public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final String appKey;
    private final String appSecret;
    private final HttpServer http;
    private final CountDownLatch started = new CountDownLatch(1);
    private final WebSocketServer ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String query = URI.create(handshake.getResourceDescriptor()).getQuery();
            String token = query != null && query.startsWith("token=") ? query.substring("token=".length()) : "";
            if (!devices.containsKey(token) || !signed(handshake.getFieldValue("x-access-key"),
                    handshake.getFieldValue("x-request-timestamp"), handshake.getFieldValue("x-signature"), "token=" + token)) {
                conn.close(4001, "token or signature refused");
                return;
            }
            conn.setAttachment(token);
            connections.merge(token, 1, Integer::sum);
            sockets.put(token, conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String token = conn.getAttachment();
            if (token != null) {
                sockets.remove(token, conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject msg = JSON.parseObject(message);
            if ("push_report".equals(msg.getString("cmd"))) {
                reports.add(JSON.parseObject(msg.getString("payload")));
            }
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            started.countDown();
        }
    };

    private PushServer(HttpServer http, String appKey, String appSecret) {
        this.http = http;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /** Starts the server for the app with this key and secret. */
    public static PushServer start(String appKey, String appSecret) throws IOException, InterruptedException {
        PushServer server = new PushServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), appKey, appSecret);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.ws.setReuseAddr(true);
        server.ws.start();
        server.started.await();
        return server;
    }

    /** The push host setting (the HTTP API) for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The push socket setting for this server. */
    public String wsUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/liveroom/ws";
    }

    public boolean isConnected(String token) {
        WebSocket socket = sockets.get(token);
        return socket != null && socket.isOpen();
    }

    /** Pushes a message (the QFPushMsg fields) to the token's socket. */
    public void send(String token, JSONObject message) {
        sockets.get(token).send(message.toJSONString());
    }

    /** Drops the token's socket without a close handshake, as a lost connection does. */
    public void drop(String token) {
        sockets.get(token).closeConnection(1006, "dropped");
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        ws.stop(1000);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Headers headers = exchange.getRequestHeaders();
        if (!signed(headers.getFirst("x-access-key"), headers.getFirst("x-request-timestamp"), headers.getFirst("x-signature"), raw)) {
            reply(exchange, 401, "签名错误", null);
            return;
        }
        JSONObject body = JSON.parseObject(raw);
        String token = body.getString("token");
        JSONObject data = new JSONObject();
        switch (path) {
            case "token/report":
                // the push token is derived from the app and the device token
                token = "qf" + md5(appKey + "/" + body.getString("deviceToken")).substring(0, 16).toLowerCase();
                devices.put(token, body);
                notify.putIfAbsent(token, 1);
                data.put("token", token);
                break;
            case "token/unregister":
                devices.remove(token);
                notify.remove(token);
                break;
            case "push/status":
            case "push/notify":
                if (!devices.containsKey(token)) {
                    reply(exchange, 404, "Token 不存在", null);
                    return;
                }
                if (path.equals("push/notify")) {
                    notify.put(token, body.getIntValue("notify"));
                }
                data.put("notify", notify.get(token));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        reply(exchange, 200, "", data);
    }

    private boolean signed(String key, String timestamp, String signature, String content) {
        return appKey.equals(key) && signature != null && signature.equalsIgnoreCase(md5(content + timestamp + appSecret));
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, int code, String message, Object data) throws IOException {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        byte[] bytes = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
