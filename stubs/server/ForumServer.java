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
import java.util.Base64;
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
    /** Ad statistics received by ad/stat: the form of each. */
    public final List<Map<String, String>> adStats = Collections.synchronizedList(new ArrayList<>());
    /** Third-party accounts ("<thirdPartyType>:<openId>") bound to a user, by uid. */
    public final Map<String, Integer> thirdBindings = new ConcurrentHashMap<>();
    /** While set, every request carrying a login token is answered with this login-state ret (401, 2005-2007). */
    public volatile int loginStateRet;
    /** Files stored by the Qiniu upload stand-in (POST / on this server), by key. */
    public final Map<String, byte[]> qiniuFiles = Collections.synchronizedMap(new HashMap<>());
    private static final String QINIU_SECRET = "qiniu-secret";
    /** Values of site/about-us that a run or a test sets; the others are derived from the requested site. */
    public final JSONObject aboutUs = new JSONObject();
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
        settings.put("matchmaker_wechat_qrcorde", baseUrl() + "matchmaker/qrcode.png");
        settings.put("default_feedback_direct", baseUrl() + "feedback");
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
        if (loginStateRet != 0 && uid != 0) {
            reply(exchange, loginStateRet, "登录状态已失效", null);
            return;
        }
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
            case "home/columns":
                data = columns();
                break;
            case "ad/stat":
                adStats.add(formOf(exchange));
                data = null;
                break;
            case "user/third-party-login":
            case "user/third-bind-info":
            case "user/third-login": {
                Map<String, String> form = formOf(exchange);
                String account = form.get("thirdPartyType") + ":" + form.get("openId");
                Integer bound = thirdBindings.get(account);
                if (path.equals("user/third-bind-info")) {
                    data = new JSONObject(Map.of("user_id", bound == null ? 0 : bound));
                } else if (path.equals("user/third-login") && "0".equals(form.get("login_register"))) {
                    // 绑定到当前用户
                    if (uid == 0 || (bound != null && bound != uid)) {
                        reply(exchange, uid == 0 ? 1008 : 1, uid == 0 ? "请先登录" : "该账号已绑定其他用户", null);
                        return;
                    }
                    thirdBindings.put(account, uid);
                    data = "绑定成功";
                } else if (bound == null) {
                    reply(exchange, 1008, "请先绑定手机号", new JSONObject(Map.of("nickname", form.getOrDefault("nickname", ""))));
                    return;
                } else {
                    data = path.equals("user/third-login") ? "token-" + bound : login(Map.of("username", "user" + bound, "password", PASSWORD));
                }
                break;
            }
            case "qiniu/upload-token":
                if (uid == 0) {
                    reply(exchange, 1008, "请先登录", null);
                    return;
                }
                data = qiniuToken(query);
                break;
            case "qiniu/private-urls":
                data = privateUrls(formOf(exchange));
                break;
            case "/": // the Qiniu upload host
                qiniuUpload(exchange);
                return;
            case "site/about-us":
                data = aboutUs(exchange);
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
                // A stored file is served at qiniu/file/<key> without checking the e and token
                // parameters that privateUrls adds. Qiniu's private buckets refuse a link that has
                // expired or is badly signed.
                if (path.startsWith("/qiniu/file/") && qiniuFiles.containsKey(path.substring(12))) {
                    byte[] file = qiniuFiles.get(path.substring(12));
                    exchange.sendResponseHeaders(200, file.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                    return;
                }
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

    // 频道页的栏目：栏目1 到 6，前四个显示在 tab 上
    private static JSONObject columns() {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= 6; i++) {
            JSONObject column = new JSONObject();
            column.put("id", i);
            column.put("title", "栏目" + i);
            column.put("is_show", i <= 4 ? 1 : 0);
            list.add(column);
        }
        JSONObject data = new JSONObject();
        data.put("columns", list);
        return data;
    }

    // Qiniu upload tokens: "ak:<sign>:<policy>", the policy (base64url JSON) naming the bucket, deadline and the
    // reply the upload host gives; the public domain serves this server's stored files
    private JSONObject qiniuToken(Map<String, String> query) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String bucket = "1".equals(query.get("space_type")) ? "private" : "public";
        JSONObject token = new JSONObject();
        token.put("keyMode", 1);
        for (String type : query.getOrDefault("types", "").split(",")) {
            JSONObject policy = new JSONObject();
            policy.put("scope", bucket + "-" + type);
            policy.put("deadline", deadline);
            policy.put("returnBody", "{\"name\":$(key),\"hash\":$(etag),\"w\":$(imageInfo.width),\"h\":$(imageInfo.height)}");
            String encoded = base64Url(JSON.toJSONString(policy).getBytes(StandardCharsets.UTF_8));
            token.put(type + "Token", "ak:" + qiniuSign(encoded) + ":" + encoded);
        }
        token.put("domain", baseUrl() + "qiniu/file");
        token.put("expire", deadline);
        return token;
    }

    // Signed, expiring addresses of stored private files, in the order of the keys
    private JSONObject privateUrls(Map<String, String> form) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        JSONArray urls = new JSONArray();
        for (Object key : JSON.parseArray(form.getOrDefault("keys", "[]"))) {
            String url = baseUrl() + "qiniu/file/" + key + "?e=" + deadline;
            urls.add(url + "&token=ak:" + qiniuSign(url));
        }
        JSONObject data = new JSONObject();
        data.put("urls", urls);
        return data;
    }

    // The Qiniu form upload: multipart "token", "key" (else the file's etag) and "file"; stores the file and
    // answers the token's returnBody (or {"hash","key"}), as Qiniu does
    private void qiniuUpload(HttpExchange exchange) throws IOException {
        Charset bytes = StandardCharsets.ISO_8859_1;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), bytes);
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int split = part.indexOf("\r\n\r\n");
            if (split > 0) {
                fields.put(part.substring(0, split).replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1"),
                        part.substring(split + 4, part.length() - 2));
            }
        }
        String[] token = fields.getOrDefault("token", "").split(":");
        // The policy's scope is never checked here, so any bucket name is accepted; Qiniu refuses
        // an upload whose scope names a bucket that does not exist.
        JSONObject policy = token.length == 3 && qiniuSign(token[2]).equals(token[1])
                ? JSON.parseObject(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)) : null;
        JSONObject answer = new JSONObject();
        int status = 200;
        if (policy == null || policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            status = 401;
            answer.put("error", "bad token");
        } else {
            byte[] file = fields.getOrDefault("file", "").getBytes(bytes);
            String hash = qiniuEtag(file);
            String key = fields.getOrDefault("key", hash);
            // Files from every bucket share this one map, and an existing key is simply
            // overwritten. Qiniu keeps each bucket apart, and under a plain bucket scope it
            // refuses a key that already holds other content.
            qiniuFiles.put(key, file);
            String returnBody = policy.getString("returnBody");
            if (returnBody == null) {
                answer.put("hash", hash);
                answer.put("key", key);
            } else {
                java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
                // Only the four variables $(key), $(etag), $(imageInfo.width) and
                // $(imageInfo.height) are filled in. Qiniu fills in every magic variable it
                // defines in a returnBody, such as $(fsize) or $(mimeType), and also the custom x:
                // fields of the form.
                answer = JSON.parseObject(returnBody.replace("$(key)", JSON.toJSONString(key))
                        .replace("$(etag)", JSON.toJSONString(hash))
                        .replace("$(imageInfo.width)", image == null ? "null" : "" + image.getWidth())
                        .replace("$(imageInfo.height)", image == null ? "null" : "" + image.getHeight()));
            }
        }
        byte[] reply = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String qiniuSign(String data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(QINIU_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64Url(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // Qiniu's etag: SHA-1 of the data (0x16 prefix), or of the SHA-1s of its 4 MB blocks (0x96 prefix)
    private static String qiniuEtag(byte[] data) {
        try {
            int block = 4 << 20;
            java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA-1");
            if (data.length <= block) {
                return base64Url(concat((byte) 0x16, sha1.digest(data)));
            }
            java.io.ByteArrayOutputStream digests = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                digests.write(java.security.MessageDigest.getInstance("SHA-1")
                        .digest(java.util.Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
            }
            return base64Url(concat((byte) 0x96, sha1.digest(digests.toByteArray())));
        } catch (java.security.NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] all = new byte[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    private static String base64Url(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    // The about record of the site the request was sent to: its pages under that site, the copyright with its name
    private JSONObject aboutUs(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        JSONObject about = new JSONObject();
        about.put("bottom_text", "Copyright © " + host);
        for (String page : new String[]{"intro", "privacy", "agreement", "license"}) {
            about.put(page + "_url", "http://" + host + "/about/" + page);
        }
        about.putAll(aboutUs);
        return about;
    }
}
