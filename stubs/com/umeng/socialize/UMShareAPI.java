/*
 * Stand-in for Umeng share's sign-in (com.umeng.socialize.UMShareAPI), a third-party sign-in service (QQ, WeChat,
 * Weibo) not rebuilt here. It answers as the platform does for a user who grants access: the user's platform ids,
 * derived from the platform and the app asking (its package name), and a name, gender and avatar. A test may make
 * the next request cancelled or failed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public enum Answer { GRANT, CANCEL, ERROR }

    /** How the user answers the next sign-in request; back to GRANT after it. */
    public static volatile Answer nextAnswer = Answer.GRANT;
    private static final int ACTION_GET_INFO = 2;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** Asks the user to grant access and answers on the main thread with the user's info. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Answer answer = nextAnswer;
        nextAnswer = Answer.GRANT;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == Answer.CANCEL) {
                listener.onCancel(platform, ACTION_GET_INFO);
            } else if (answer == Answer.ERROR) {
                listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("authorization failed"));
            } else {
                listener.onComplete(platform, ACTION_GET_INFO, userInfo(platform));
            }
        });
    }

    /** Forgets the grant; nothing is kept here. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    private Map<String, String> userInfo(SHARE_MEDIA platform) {
        String id = platform.getName() + "-" + context.getPackageName();
        Map<String, String> data = new HashMap<>();
        // WeChat: uid is the union id across the maker's apps, openid the id for this app
        data.put("uid", platform == SHARE_MEDIA.WEIXIN ? "union-" + id : id);
        data.put("openid", id);
        data.put("name", platform.getName() + "用户");
        data.put("gender", "男");
        data.put("iconurl", "https://" + platform.getName() + ".example.com/avatar/" + id + ".png");
        return data;
    }
}
