/*
 * Registers for push notifications only on Xiaomi ROMs. It uses MiPush when both credentials are
 * given and the app's PushManager otherwise.
 */
package push;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

import app.push.PushManager;

import app.push2.RomDetector;

public class PushRegistrar {

    /**
     * 注册推送功能服务
     */
    public static void register(Context context, String appId, String appKey) {
        // TextUtils.isEmpty treats null as empty, so both appId and appKey must be non-null and
        // non-blank.
        boolean canMiReg = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        // On any other ROM nothing is registered.
        if (RomDetector.isXiaomi()) {
            if (canMiReg) {
                MiPushClient.registerPush(context, appId, appKey);
            } else {
                PushManager.registerDevice();
            }
        }
    }
}
