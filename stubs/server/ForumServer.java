/*
 * Stand-in for the app's own server (the forum backend), which is not rebuilt here: a plain HTTP server on
 * 127.0.0.1 that answers the endpoints the app calls, in the app's reply shape {"ret":0,"text":"","data":...},
 * with values taken from the request where the request carries them. Tokens it accepts have the form
 * "token-<uid>". The site settings it serves are plain values that a run or a test may change.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumServer {
    /** Every request path the server received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The site settings served by site/init-index. */
    public final JSONObject settings = new JSONObject();
    private final HttpServer http;

    private ForumServer(HttpServer http) {
        this.http = http;
        settings.put("open_site", 1);
        settings.put("close_site_tip", "站点维护中，请稍后再来");
        settings.put("site_gray", 0);
        settings.put("open_radar", 1);
        settings.put("search_mode", 1);
        settings.put("search_url", baseUrl() + "search");
        settings.put("img_referer", baseUrl());
        settings.put("matchmaker_wechat_account", "braveren_matchmaker");
        JSONObject whiteDomain = new JSONObject();
        whiteDomain.put("silence", JSONArray.parseArray("[\"example.com\"]"));
        whiteDomain.put("confirm", JSONArray.parseArray("[{\"domain\":\"confirm.example.com\"}]"));
        settings.put("white_domain", whiteDomain);
    }

    public static ForumServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ForumServer server = new ForumServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The app's host setting for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/v5_0/", "");
        requests.add(path);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int uid = uidOf(exchange.getRequestHeaders().getFirst("authorization"));
        Object data;
        switch (path) {
            case "site/init-index":
                data = settings;
                break;
            case "user/info":
                data = userInfo(uid, query);
                break;
            case "user/data":
                if (uid == 0) {
                    reply(exchange, 1008, "请先登录", null);
                    return;
                }
                data = userData(uid);
                break;
            default:
                reply(exchange, 404, "not found: " + path, null);
                return;
        }
        reply(exchange, 0, "", data);
    }

    private JSONObject userInfo(int uid, Map<String, String> query) {
        JSONObject info = new JSONObject();
        String id = query.getOrDefault("uid", "" + uid);
        info.put("login_status", uid == 0 ? 0 : 1);
        info.put("third_app_token", "third-" + id);
        info.put("wapToken", "wap-" + id);
        return info;
    }

    private JSONObject userData(int uid) {
        JSONObject user = new JSONObject();
        user.put("user_id", uid);
        user.put("username", "user" + uid);
        user.put("avatar", baseUrl() + "avatar/" + uid + ".png");
        return user;
    }

    private static int uidOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer token-")) {
            return 0;
        }
        try {
            return Integer.parseInt(authorization.substring("Bearer token-".length()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int ret, String text, Object data) throws IOException {
        JSONObject body = new JSONObject();
        body.put("ret", ret);
        body.put("text", text);
        body.put("data", data);
        byte[] bytes = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
