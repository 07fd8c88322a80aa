/*
 * Asserts that, for the app's configured channel, the general, CSJ and GDT ad-shield checks all
 * report false.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdShieldUtilTest {

    @Test
    public void adsAreShieldedOnlyOnTheListedChannels() {
        // the app's channel, "official", is not among the shielded ones
        assertFalse(AdShieldUtil.isAdShieldChannel());
        assertFalse(AdShieldUtil.isCsjAdShield());
        assertFalse(AdShieldUtil.isGdtAdShield());
    }
}
