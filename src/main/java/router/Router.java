/*
 * Maps route names to activity classes and builds intents from them. build returns a Postcard that
 * collects extras in a Bundle through chained with calls. navigate then looks up the class for the
 * path and starts it. jump passes the url and context on to AppChannel.jump.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braveren.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.braveren.forum.util.AppChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面路由：build(路由名).with(参数).navigate(context) 打开路由对应的页面；jump 按类型跳转（广告等）
 */
public class Router {
    /**
     * Filled once in the static block; the lookup is an exact HashMap match, so a route name must
     * be given in exactly the same case.
     */
    private static final Map<String, Class<? extends Activity>> routes = new HashMap<>();

    static {
        routes.put("photoseeandsavechat", PhotoSeeAndSaveChatActivity.class);
    }

    public static Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * 按类型跳转：由应用的链接打开方式打开 url
     */
    public static void jump(Context context, int type, String id, String title, String url, int flag, String extra) {
        AppChannel.jump(context, url, false);
    }

    public static class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();

        Postcard(String path) {
            this.path = path;
        }

        /**
         * Each with returns the same Postcard so calls can chain; reusing a key overwrites the
         * earlier value in the Bundle.
         */
        public Postcard with(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Postcard with(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Postcard with(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public void navigate(Context context) {
            Intent intent = new Intent(context, routes.get(path)).putExtras(extras);
            // A context that is not an activity, such as the application, can only start an
            // activity with FLAG_ACTIVITY_NEW_TASK; activity contexts stay in the current task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
