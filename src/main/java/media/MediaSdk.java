package media;

/**
 * 媒体 SDK 的会话：渠道与当前用户。装了 SDK 时由 setSdk 装入，默认是什么都不做的 EmptyMediaSdk
 */
public abstract class MediaSdk {
    /**
     * Never null: it starts as EmptyMediaSdk, and setSdk replaces null with a new one.
     */
    private static MediaSdk sdk = new EmptyMediaSdk();

    public static MediaSdk getInstance() {
        return sdk;
    }

    /** 装入媒体 SDK；null 时回到 EmptyMediaSdk */
    public static void setSdk(MediaSdk mediaSdk) {
        // Instances obtained earlier from getInstance keep the old SDK.
        sdk = mediaSdk == null ? new EmptyMediaSdk() : mediaSdk;
    }

    public abstract void setChannel(String channel);

    /** 游客时各项为空串 */
    public abstract void setUser(String appId, String uid, String name, String avatar, String token);

    public abstract void refreshChannel(String channel);

    public abstract void release();
}
