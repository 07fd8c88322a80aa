package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ccb.CcbPayActivity;

@RunWith(RobolectricTestRunner.class)
public class CcbHelperTest {

    @Test
    public void opensTheCcbPayScreenWhichAnswersUnpaid() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        CcbHelper.jump(host, 1);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(CcbPayActivity.class.getName(), started.intent.getComponent().getClassName());

        CcbPayActivity pay = Robolectric.buildActivity(CcbPayActivity.class, started.intent).setup().get();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertEquals(CcbPayActivity.CODE_UNPAID, shadowOf(pay).getResultIntent().getStringExtra("errCode"));
        assertEquals("未完成支付", shadowOf(pay).getResultIntent().getStringExtra("errInfo"));
    }
}
