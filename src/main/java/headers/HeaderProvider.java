/*
 * Builds the common request headers that are added to API calls.
 */
package headers;

import java.util.HashMap;
import java.util.Map;

import user.UserManager;

/**
 * 接口公共请求头：登录后带上用户令牌
 */
public class HeaderProvider {

    public static HeaderProvider create() {
        return new HeaderProvider();
    }

    /**
     * Returns a new map on each call. When logged in, the map holds one authorization header,
     * "Bearer " plus the token; otherwise it is empty.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (UserManager.getInstance().isLogin()) {
            headers.put("authorization", "Bearer " + UserManager.getInstance().getToken());
        }
        return headers;
    }
}
