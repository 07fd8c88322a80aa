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
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class ForumServer {
    /** Every request path the server received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The site settings served by site/init-index. */
    public final JSONObject settings = new JSONObject();
    /** The push binding of each device (device id to uid), as push/update last told it. */
    public final Map<String, Integer> pushDevices = new ConcurrentHashMap<>();
    /** The password user/login accepts for every account "user<uid>". */
    public static final String PASSWORD = "123456";
    /** The latest app version served by app/check-version (url: this server's download/app.apk). */
    public final JSONObject version = new JSONObject();
    /** The bytes served as download/app.apk. */
    public byte[] apk = "APK".getBytes(StandardCharsets.UTF_8);
    /** While set, an APK download waits for it to open (a download in progress). */
    public volatile CountDownLatch downloadGate;
    /** Tracking records received by bury-point/upload. */
    public final List<JSONObject> buryPoints = Collections.synchronizedList(new ArrayList<>());
    /** Files received by upload/file, by "<scene>/<file name>". */
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new HashMap<>());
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
        version.put("version_name", "2.0.0");
        version.put("content", "修复了一些问题");
        version.put("force_upgrade_reminder", "");
        version.put("reminder_frequency", 0);
        version.put("url", baseUrl() + "download/app.apk");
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

    /** Big emoji (by url) added to the favourites. */
    public final java.util.Set<String> favoriteExpressions = java.util.concurrent.ConcurrentHashMap.newKeySet();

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
            case "user/login":
                data = login(formOf(exchange));
                if (data == null) {
                    reply(exchange, 1, "账号或密码错误", null);
                    return;
                }
                break;
            case "user/im-account":
                if (uid == 0) {
                    reply(exchange, 1008, "请先登录", null);
                    return;
                }
                data = imAccount(uid);
                break;
            case "push/update":
                updatePush(uid, formOf(exchange));
                data = null;
                break;
            case "user/data":
                if (uid == 0) {
                    reply(exchange, 1008, "请先登录", null);
                    return;
                }
                data = userData(uid);
                break;
            case "app/check-version":
                if (compareVersions(query.getOrDefault("version_name", ""), version.getString("version_name")) >= 0) {
                    reply(exchange, 1001, "已是最新版本", null);
                    return;
                }
                data = version;
                break;
            case "/download/app.apk": // not under the API path
                if (downloadGate != null) {
                    try {
                        downloadGate.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                exchange.sendResponseHeaders(200, apk.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(apk);
                }
                return;
            case "bury-point/upload":
                buryPoints.addAll(JSON.parseArray(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8), JSONObject.class));
                data = null;
                break;
            case "upload/file":
                data = upload(exchange);
                break;
            case "expression/collection-state": {
                JSONObject state = new JSONObject();
                state.put("status", favoriteExpressions.contains(formOf(exchange).get("url")) ? 1 : 0);
                data = state;
                break;
            }
            case "expression/add-favorite": {
                String url = formOf(exchange).get("url");
                favoriteExpressions.add(url);
                JSONObject expression = new JSONObject();
                expression.put("id", "" + favoriteExpressions.size());
                expression.put("url", url);
                data = expression;
                break;
            }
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

    // 账号为 user<uid>，密码为 PASSWORD；不对时为 null
    private JSONObject login(Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        if (!username.matches("user[1-9][0-9]{0,8}") || !PASSWORD.equals(form.get("password"))) {
            return null;
        }
        int uid = Integer.parseInt(username.substring("user".length()));
        JSONObject user = userData(uid);
        user.put("token", "token-" + uid);
        return user;
    }

    private static JSONObject imAccount(int uid) {
        JSONObject account = new JSONObject();
        account.put("user_id", uid);
        account.put("im_account", "im_" + uid);
        return account;
    }

    private void updatePush(int uid, Map<String, String> form) {
        if ("1".equals(form.get("is_logout"))) {
            pushDevices.remove(form.get("device_id"));
        } else {
            pushDevices.put(form.get("device_id"), uid);
        }
    }

    private static Map<String, String> formOf(HttpExchange exchange) throws IOException {
        return parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    // Dotted version names compared part by part as numbers
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt("0" + x[i]) : 0,
                    i < y.length ? Integer.parseInt("0" + y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // A multipart form with a "file" part and a "scene" field: stores the file, answers its url
    private JSONObject upload(HttpExchange exchange) throws IOException {
        Charset bytes = StandardCharsets.ISO_8859_1;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), bytes);
        String fileName = null, scene = "";
        byte[] content = null;
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            if (headers.contains("filename=\"")) {
                fileName = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                content = value.getBytes(bytes);
            } else if (headers.contains("name=\"scene\"")) {
                scene = value;
            }
        }
        String key = scene + "/" + fileName;
        uploads.put(key, content);
        JSONObject file = new JSONObject();
        file.put("url", baseUrl() + "uploads/" + key);
        return file;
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
