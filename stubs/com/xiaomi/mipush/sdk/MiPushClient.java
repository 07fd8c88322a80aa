/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), a device service not rebuilt here. Registering
 * answers at once with a registration id derived from the app id and package; the SDK hands that id to the app's
 * Xiaomi receiver, which passes it on to the push client (PushClient.handleToken): the stand-in does that itself.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.push2.PushClient;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = UUID.nameUUIDFromBytes((appId + "/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString();
        PushClient.getInstance().handleToken(regId);
    }
}
