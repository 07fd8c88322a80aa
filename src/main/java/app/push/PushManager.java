/*
 * Registers the device with a push server and keeps a push connection alive, using static state
 * shared by the whole process. init or initWithManifest run setupPush, obtain the app key and
 * secret, then call initPushChannel; for devices matched by none of the vendor checks this gets a
 * persistent device id, unbinds a previously reported token if the id changed, and reports the id.
 * A successful report stores the server token in MMKV, notifies the listener, starts the daily log
 * file and connects through PushClient. Each request carries the key, a timestamp and a signature
 * over body, timestamp and secret.
 */
package app.push;

import app.crypto.SignUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.push.bean.PushSetBean;
import com.quadalio.push.bean.PushStatusCallBackBean;
import com.quadalio.push.bean.ReportTokenBean;
import com.quadalio.push.bean.ReportTokenCallBackBean;
import com.quadalio.push.bean.UnRegisterTokenBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.PushApi;

import callback.PushCallback;
import callback.PushStatusCallback;

import app.push2.Logger;
import app.push2.PushClient;
import app.push2.RomDetector;

import app.json.GsonUtils;

public class PushManager {
    /**
     * Set by setupPush; getCallback can return null, which reportToken checks before use.
     */
    public static PushCallback listener;
    public static Context context;
    /**
     * Empty until init or loadMetaData sets it; every signed request and startPush reads the key
     * and secret.
     */
    public static String appKey = "";
    public static String appSecret = "";
    /**
     * Server token from the last successful report; while empty, startPush connects nothing.
     */
    public static String token = "";
    /**
     * Count of started but not yet stopped activities, kept by the lifecycle callbacks registered
     * in setupPush.
     */
    public static int activityCount = 0;
    /**
     * Milliseconds of the last move to background or last reconnect; it starts at 0, so the first
     * foreground with a token always reconnects.
     */
    public static long lastActiveTime = 0;

    public static String getToken() {
        return token;
    }

    public static int getActivityCount() {
        return activityCount;
    }

    public static long getLastActiveTime() {
        return lastActiveTime;
    }

    public static void setToken(String token) {
        PushManager.token = token;
    }

    public static void setActivityCount(int activityCount) {
        PushManager.activityCount = activityCount;
    }

    public static void setLastActiveTime(long lastActiveTime) {
        PushManager.lastActiveTime = lastActiveTime;
    }

    /**
     * 判断厂商
     */
    public static int getPushChannel(Context context) {

        // Checks run in a fixed order and the first match wins, mapping the six vendor checks to 2
        // through 7 and anything else to 0.
        if (RomDetector.isXiaomi()) {
            return 2;
        } else if (RomDetector.isHuawei()) {
            return 3;
        } else if (RomDetector.isOppo()) {
            return 4;
        } else if (RomDetector.isVivo()) {
            return 5;
        } else if (RomDetector.isMeizu()) {
            return 6;
        } else if (RomDetector.isAsus()) {
            return 7;
        } else {
            return 0;
        }
    }

    public static void queryPushStatus(String token, PushStatusCallback callback) {


        // The body carries only the token; its JSON is also signed, so the signature must come
        // from the same bean that is sent.
        PushSetBean pushSetBean = new PushSetBean();
        pushSetBean.setToken(token);
        HashMap<String, String> header = new HashMap<>();
        header.put("x-access-key", appKey);
        long timeMillis = System.currentTimeMillis();
        header.put("x-request-timestamp", timeMillis + "");
        // The signed string is the JSON body, the timestamp in milliseconds and the secret joined
        // with no separators; any difference on the server side fails the check.
        header.put("x-signature", SignUtils.sign(GsonUtils.toJson(pushSetBean) + timeMillis + appSecret) + "");

        PushClient.getInstance().getApiService().create(PushApi.class)
                .getPushStatus(header, pushSetBean)
                .enqueue(new Callback<PushStatusCallBackBean>() {
                    @Override
                    public void onFailure(Call<PushStatusCallBackBean> call, Throwable throwable) {

                        // Transport failures use code -1, while HTTP and server errors pass their
                        // own code.
                        callback.onError(-1, "接口请求失败");
                    }

                    @Override
                    public void onResponse(Call<PushStatusCallBackBean> call, Response<PushStatusCallBackBean> response) {


                        try {

                            if (200 == response.code()) {
                                PushStatusCallBackBean pushStatusCallBackBean = response.body();
                                // An HTTP 200 with no body, or below with no data, is still
                                // reported as an error with code 200.
                                if (pushStatusCallBackBean == null) {
                                    callback.onError(200, "返回数据为空" + response.message());
                                    return;
                                }

                                if (200 == pushStatusCallBackBean.getCode()) {


                                    if (pushStatusCallBackBean.getData() == null) {

                                        callback.onError(200, "data数据为空" + response.message());

                                    } else {

                                        // Only the notify value of the data reaches the caller.
                                        callback.onStatus(pushStatusCallBackBean.getData().getNotify());
                                    }


                                } else {

                                    callback.onError(pushStatusCallBackBean.getCode(), "获取数据失败==》" + response.message());
                                }


                            } else {
                                callback.onError(response.code(), "获取数据失败==》" + response.message());
                            }


                        } catch (Exception e) {
                            // Any exception in this handler, including one thrown by the callback
                            // itself, turns into an onError call with the HTTP code.
                            callback.onError(response.code(), "异常了" + response.message());
                            e.printStackTrace();
                        }
                    }
                });


    }

    public static PushCallback getCallback() {
        return listener;
    }

    /**
     * Only devices matched by none of the six vendor checks register here; for the others this
     * method does nothing.
     */
    public static void initPushChannel() {
        //先判断厂商
        if (!RomDetector.isHuawei() && !RomDetector.isAsus() && !RomDetector.isXiaomi() && !RomDetector.isOppo() && !RomDetector.isVivo() && !RomDetector.isMeizu()) {
            registerDevice();
        }

    }

    public static void reportToken(String deviceToken) {
        ReportTokenBean tokenBean = new ReportTokenBean();

        // Reads the channel that setupPush stored in PushClient.
        tokenBean.setFirm(PushClient.getInstance().getPushChannel());
        tokenBean.setDeviceToken(deviceToken + "");
        tokenBean.setOs("Android");
        tokenBean.setOsVer("" + Build.VERSION.SDK_INT);
        tokenBean.setAppVer("6.5.0.0");
        tokenBean.setUid(0);


        // An empty or null key or secret stops the report before any request, with error "89".
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            PushClient.getInstance().notifyError("89", "QFPUSH_AppKey或者QFPUSH_AppSecretT为空");
            Logger.logDebug("QFPUSH_AppKey或者QFPUSH_AppSecret为空");
            return;
        }

        Logger.logDebug("QFPUSH_AppKey==>" + appKey + "\nQFPUSH_APPSECRET==>******");

        HashMap<String, String> header = new HashMap<>();
        header.put("x-access-key", appKey);
        long timeMillis = System.currentTimeMillis();
        header.put("x-request-timestamp", timeMillis + "");
        header.put("x-signature", SignUtils.sign(GsonUtils.toJson(tokenBean) + timeMillis + appSecret) + "");

        PushClient.getInstance().getApiService().create(PushApi.class)
                .reportToken(header, tokenBean)
                .enqueue(new Callback<ReportTokenCallBackBean>() {
                    @Override
                    public void onFailure(Call<ReportTokenCallBackBean> call, Throwable t) {
                        Logger.logDebug("onFailure");
                        PushClient.getInstance().notifyError("87", "上报厂商Token 失败...");
                    }

                    @Override
                    public void onResponse(Call<ReportTokenCallBackBean> call, Response<ReportTokenCallBackBean> response) {

                        try {
                            Logger.logDebug("onResponse");
                            // Success needs HTTP 200 and code 200 in the body; otherwise the
                            // server's code and message, or the HTTP code, go to notifyError.
                            if (response.code() == 200) {
                                ReportTokenCallBackBean callBackBean = response.body();
                                if (callBackBean.getCode() == 200) {
                                    // The reported device id is stored so replaceToken can later
                                    // tell whether the id changed.
                                    MMKV.defaultMMKV().putString("devicetoken", deviceToken);

                                    Logger.logDebug("callBackBean==>" + callBackBean.toString());
                                    String token = "";
                                    if (callBackBean.getData() != null) {
                                        token = callBackBean.getData().getToken();
                                    }
                                    if (!TextUtils.isEmpty(token)) {
                                        // Stored as qf_token so a later replaceToken can unbind
                                        // it.
                                        MMKV.defaultMMKV().putString("qf_token", token);
                                        setToken(token);
                                        if (getCallback() != null) {
                                            getCallback().onSuccess(token);
                                        }
                                        //写入Log日志
                                        PushLogger.setToken(getToken());
                                        PushLogger.getInstance().getLogFilePath();


                                        // Connecting happens only after a non-empty token was
                                        // saved; an empty one leads to error "88" instead.
                                        startPush();
                                    } else {
                                        PushClient.getInstance().notifyError("88", "QFToken解析为空...");
                                    }
                                } else {
                                    String message = callBackBean.getMessage() + "";
                                    int code = callBackBean.getCode();

                                    PushClient.getInstance().notifyError(code + "", message);

                                }
                            } else {

                                PushClient.getInstance().notifyError(response.code() + "", "QFToken请求失败");
                            }

                        } catch (Exception e) {
                            // Exceptions here are only printed; no error callback is made.
                            e.printStackTrace();
                        }
                    }
                });

    }

    public static void startPush() {
        // All three values are required; without any of them nothing connects and only a debug
        // line is logged.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(appSecret)
        ) {
            Logger.logDebug("QFPUSH_Token/QFPUSH_AppKey/QFPUSH_AppSecret为空");
            return;
        }
        PushClient.getInstance().connect(token, appKey, appSecret);
    }


    public static void registerDevice() {
        String deviceToken;
        // The id is generated once and persisted, so later launches report the same id unless MMKV
        // data is cleared.
        if (MMKV.defaultMMKV().containsKey("device_uniqueId")) {
            deviceToken = MMKV.defaultMMKV().getString("device_uniqueId", "");
        } else {
            deviceToken = generateDeviceId();
            MMKV.defaultMMKV().putString("device_uniqueId", deviceToken);
        }

        replaceToken(deviceToken);
    }

    /**
     * Sends the notify flag for a token; any HTTP 200 counts as success whatever the body holds,
     * and failures report -1 for transport errors or the HTTP code.
     */
    public static void setNotify(String token, int notify, PushStatusCallback callback) {

        PushSetBean pushSetBean = new PushSetBean();
        pushSetBean.setToken(token);
        pushSetBean.setNotify(notify);
        HashMap<String, String> header = new HashMap<>();
        header.put("x-access-key", appKey);
        long timeMillis = System.currentTimeMillis();
        header.put("x-request-timestamp", timeMillis + "");
        header.put("x-signature", SignUtils.sign(GsonUtils.toJson(pushSetBean) + timeMillis + appSecret) + "");


        PushClient.getInstance().getApiService().create(PushApi.class)
                .setNotify(header, pushSetBean)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onFailure(Call<Object> call, Throwable throwable) {

                        callback.onError(-1, "接口请求失败");

                    }

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {


                        try {

                            if (200 == response.code()) {

                                callback.onSetSuccess();

                            } else {

                                callback.onError(response.code(), "设置失败==》" + response.message());
                            }


                        } catch (Exception e) {
                            callback.onError(response.code(), "异常了" + response.message());
                            e.printStackTrace();
                        }
                    }
                });


    }

    public static Context getContext() {
        return context;
    }

    public static void replaceToken(String token) {

        String devicetoken = null;
        // A stored devicetoken exists only after an earlier successful report.
        if (MMKV.defaultMMKV().containsKey("devicetoken")) {
            devicetoken = MMKV.defaultMMKV().getString("devicetoken", "");
        }


        // When a different id was reported before, the old server token is unbound first and the
        // new id is reported once that call ends, whether it succeeds or fails; with no stored id
        // or the same id the report goes out at once.
        if (!TextUtils.isEmpty(devicetoken) && !token.equals(devicetoken)) {

            //如果两个Token不同 那就先把老的解绑后 再上报新的Token
            String qf_token = MMKV.defaultMMKV().getString("qf_token", "");

            UnRegisterTokenBean tokenBean = new UnRegisterTokenBean();
            tokenBean.setToken(qf_token);

            HashMap<String, String> header = new HashMap<>();
            header.put("x-access-key", appKey);
            long timeMillis = System.currentTimeMillis();
            header.put("x-request-timestamp", timeMillis + "");
            header.put("x-signature", SignUtils.sign(GsonUtils.toJson(tokenBean) + timeMillis + appSecret) + "");


            PushClient.getInstance().getApiService().create(PushApi.class)
                    .unregisterToken(header, tokenBean)
                    .enqueue(new Callback<Object>() {
                        @Override
                        public void onFailure(Call<Object> call, Throwable throwable) {

                            //失败也得重新上报
                            reportToken(token);

                        }

                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {

                            reportToken(token);
                        }
                    });

        } else {

            reportToken(token);
        }

    }

    /**
     * setupPush runs first to initialize MMKV and the context; the key and secret must be set
     * before initPushChannel, because the signed requests it starts read them right away.
     */
    public static void init(Application application, String appKey, String appSecret, boolean isUmeng, PushCallback callback) {

        setupPush(application, callback, isUmeng);
        PushManager.appKey = appKey;
        PushManager.appSecret = appSecret;

        initPushChannel();
        Logger.logDebug("init初始化成功");

    }

    /**
     * Same order as init, but the key and secret come from manifest meta-data, which loadMetaData
     * can only read after setupPush has set the context.
     */
    public static void initWithManifest(Application application, boolean isUmeng, PushCallback callback) {

        setupPush(application, callback, isUmeng);
        loadMetaData();
        initPushChannel();
        Logger.logDebug("init初始化成功");

    }

    public static void setupPush(Application application, PushCallback callback, boolean isUmeng) {
        // MMKV must be initialized before any defaultMMKV call in this class.
        MMKV.initialize(application);

        PushClient.getInstance().setUmeng(isUmeng);
        //设置当前厂商

        PushClient.getInstance().setPushChannel(getPushChannel(application));
        listener = callback;
        context = application;

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The count reaches 1 only when the app goes from no started activity to one, so
                // the block below runs once per entry to the foreground.
                setActivityCount(getActivityCount() + 1);
                if (getActivityCount() == 1) {
                    // 应用进入前台
                    if (!TextUtils.isEmpty(getToken())) {
                        // Reconnects only after more than 5 * 60 * 1000 = 300000 ms: leaving at
                        // time t and returning at t + 200000 keeps the connection, returning at t
                        // + 400000 calls startPush.
                        if (System.currentTimeMillis() - getLastActiveTime() > 5 * 60 * 1000) {
                            startPush();
                            // Reset after reconnecting so foregrounds within the next five minutes
                            // do not reconnect again.
                            setLastActiveTime(System.currentTimeMillis());
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                setActivityCount(getActivityCount() - 1);
                // Reaching 0 records the background time that the foreground check compares
                // against.
                if (getActivityCount() == 0) {
                    // 应用进入后台
                    setLastActiveTime(System.currentTimeMillis());
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });

    }

    public static void loadMetaData() {
        try {
            // If the manifest has no meta-data bundle, the exception is caught and the key and
            // secret keep their previous values; a missing entry yields null, which reportToken
            // treats as empty.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            appKey = bundle.getString("qfpush_appkey");
            appSecret = bundle.getString("qfpush_appsercret");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String generateDeviceId() {

        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Math.random() * 9 truncated lies in 0 to 8, so the first digit is 1 to 9 and the id
        // never starts with zero.
        String first = String.valueOf((int) (Math.random() * 9) + 1);

        int uuidCode = UUID.randomUUID().toString().hashCode();
        if (uuidCode < 0) {
            uuidCode = -uuidCode;
        }
        // Example: first digit 7, uuidCode 123456789 and an ANDROID_ID hash of -42 give
        // 700000123456789-42; String.valueOf turns a null ANDROID_ID into "null" before hashing.
        return first + String.format("%014d", uuidCode) + String.valueOf(androidId).hashCode();
    }

}
