/*
 * Decides from app resources whether ads are suppressed: the current channel must appear in the
 * shield-channel array, and then a separate boolean flag chooses which of two ad networks is
 * blocked.
 */
package com.braveren.forum.util;

import com.wangjing.utilslibrary.ContextHolder;
import com.braveren.forum.R;

import java.util.Arrays;

public class AdShieldUtil {
    //当前渠道是否在ad_shield_channel屏蔽渠道中
    public static boolean isAdShieldChannel() {
        // The channel is turned into a String first so it is compared exactly against the string
        // entries of the array.
        return Arrays.asList(ContextHolder.getContext().getResources().getStringArray(R.array.ad_shield_channel)).contains("" + AppChannel.getChannel());
    }

    //穿山甲广告是否屏蔽
    public static boolean isCsjAdShield() {
        return isAdShieldChannel() && ContextHolder.getContext().getResources().getBoolean(R.bool.ad_shield_csj);
    }

    //广点通是否屏蔽
    public static boolean isGdtAdShield() {
        return isAdShieldChannel() && ContextHolder.getContext().getResources().getBoolean(R.bool.ad_shield_gdt);
    }

}
