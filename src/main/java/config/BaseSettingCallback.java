/*
 * Called when global settings finish loading, with whether loading succeeded.
 */
package config;

/**
 * 全局设置加载结果
 */
public interface BaseSettingCallback {
    void onBaseSettingReceived(boolean success);
}
