/*
 * Checks the phone length rules in PhoneValidator: for country codes 86 and 82, with or without a
 * leading plus, a number must have exactly 11 digits and getPhoneLength reports 11. Other codes
 * and a null code report 20, and a number of any length passes before a code is chosen.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneValidatorTest {

    @Test
    public void chineseAndKoreanNumbersNeedElevenDigitsOthersAnyLength() {
        assertTrue(PhoneValidator.isPhoneLengthValid("+86", "13800138000"));
        assertFalse(PhoneValidator.isPhoneLengthValid("86", "1380013800"));
        // The 82 code rejects 12 digits, so the rule is exactly 11 digits, not at least 11.
        assertFalse(PhoneValidator.isPhoneLengthValid("+82", "010123456789"));
        assertTrue(PhoneValidator.isPhoneLengthValid("1", "2025550"));
        // An empty number fails even for a fixed-length code.
        assertFalse(PhoneValidator.isPhoneLengthValid("86", ""));
    }

    @Test
    public void anyLengthIsValidBeforeACountryCodeIsChosen() {
        assertTrue(PhoneValidator.isPhoneLengthValid(null, "13800138000"));
    }

    @Test
    public void phoneLengthFollowsTheCountryCode() {
        assertEquals(11, PhoneValidator.getPhoneLength("+86"));
        assertEquals(11, PhoneValidator.getPhoneLength("82"));
        assertEquals(20, PhoneValidator.getPhoneLength("44"));
        assertEquals(20, PhoneValidator.getPhoneLength(null));
    }
}
