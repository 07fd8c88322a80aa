/*
 * Build constants for the push module: debug off, the package name, and the release build type.
 */
package push;

public final class PushConfig {
    public static final boolean DEBUG = false;
    public static final String APP_PACKAGE = "com.qianfanyun.xiaomi_qfyaccs";
    public static final String BUILD_TYPE = "release";
}
