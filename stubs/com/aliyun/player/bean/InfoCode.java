/*
 * Stand-in for the Aliyun player SDK's info codes (not served): what an InfoBean reports.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    /** extraValue: the play position in ms */
    CurrentPosition,
    /** playback starts again from 0 in loop mode */
    LoopingStart
}
