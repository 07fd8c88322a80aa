/*
 * Static log calls for the push code; each of the four only calls PushClient.isPushEnabled and
 * drops the result, so their one effect is creating the PushClient singleton if it does not exist
 * yet.
 */
package app.push2;

public class Logger {

    public static final String logTag = "QFPushLog";

    // Writes nothing; only reads the push state
    public static void logInfo(String tag,String msg){
        PushClient.getInstance().isPushEnabled();
    }
    public static void logDebug(String msg){
        PushClient.getInstance().isPushEnabled();
    }
    public static void logWarning(String tag,String msg){
        PushClient.getInstance().isPushEnabled();
    }
    public static void logError(String tag,String msg){
        PushClient.getInstance().isPushEnabled();
    }
}
