/*
 * Wraps the version-check reply. The nested type carries the newest version's download address,
 * change notes, version name, forced-upgrade text and reminder interval.
 */
package com.qianfanyun.base.entity;

/**
 * 版本检查接口的返回
 */
public class CheckVersionEntity {

    /**
     * 最新版本信息：下载地址、更新内容、版本名、强制更新提醒文案、提醒间隔天数（0 为每次提醒）
     */
    public static class VersionInfoEntity {
        public String url;
        public String content;
        public String version_name;
        public String force_upgrade_reminder;
        /**
         * The interval is in days and 0 means a reminder every time; 3, for example, means one
         * reminder every three days.
         */
        public int reminder_frequency;

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getForce_upgrade_reminder() {
            return force_upgrade_reminder;
        }

        public int getReminder_frequency() {
            return reminder_frequency;
        }
    }
}
