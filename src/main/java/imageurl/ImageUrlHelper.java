/*
 * Turns image URL strings into absolute URLs.
 */
package imageurl;

import com.braveren.forum.base.retrofit.HostManager;

/**
 * 图片地址：以 // 开头的补上 https:，以 / 开头的相对地址接在服务器地址后
 */
public class ImageUrlHelper {

    public static String resolve(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        if (url.startsWith("/")) {
            String host = HostManager.HOST;
            // A trailing slash on the host is dropped so no double slash appears. For example,
            // host "h/" plus "/a.png" gives "h/a.png".
            return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + url;
        }
        return url;
    }
}
