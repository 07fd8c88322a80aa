/*
 * Drives AffairDialogHelper with affair entities parsed from JSON and reads the resulting dialogs
 * and toasts through Robolectric shadows. Each dialog's text views are joined into one string for
 * comparison. Each link button must dismiss its dialog and start an activity whose data is the
 * affair's link. Delays are reached by idling the main looper on its virtual clock.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.braveren.forum.R;
import com.qianfanyun.base.entity.gold.AffairEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AffairDialogHelperTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static AffairEntity affair(String buttons) {
        // buttons is appended after a trailing comma, so an empty string leaves a dangling comma
        // that fastjson's lenient parser accepts, as it does the unquoted keys and single quotes.
        return JSON.parseObject("{title:'每日签到',desc:'获得 10 金币',link:'https://example.com/task',level:3,levelname:'秀才',rank:12,"
                + buttons + "}", AffairEntity.class);
    }

    private static String texts(Dialog dialog, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Each text is followed by '|', so an empty middle view reads like "a||c|".
            texts.append(((TextView) dialog.findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    private void assertOpensLink(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://example.com/task", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachCodeShowsWhatItSays() {
        // Indexed by code; only entries 1, 2, 5 and 6 are read by the loop below.
        String[] shown = {"", "挑战成功!|每日签到|获得 10 金币|", "恭喜升级|Lv.3 秀才|当前排名第 12 名|", "", "",
                "等级不足||获得 10 金币|", "金币不足||获得 10 金币|"};
        for (int code : new int[]{1, 2, 5, 6}) {
            AffairDialogHelper.showAffairByType(code, affair(""));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(shown[code], texts(dialog, R.id.tv_affair_tip, R.id.tv_affair_title, R.id.tv_affair_content));
            assertOpensLink(dialog, R.id.tv_affair_link);
        }
        AffairDialogHelper.showAffairByType(3, affair(""));
        assertEquals("✓ 获得 10 金币", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Codes 4 and 7 and code 1 with a null affair are only counted: four dialogs in all means
        // they add none beyond the loop's four, and two toasts means they add one beyond code 3's.
        AffairDialogHelper.showAffairByType(4, affair(""));
        AffairDialogHelper.showAffairByType(7, affair(""));
        AffairDialogHelper.showAffairByType(1, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, ShadowDialog.getShownDialogs().size());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void codeEightShowsTheButtonsDialogAfterThreeSeconds() {
        AffairDialogHelper.showAffairByType(8, affair("btn_left_text:'取消',btn_right_text:'去完成'"));
        // After 2.9 seconds nothing is shown; the next 100 ms reaches the three-second delay and
        // the dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("每日签到|去完成|取消|", texts(dialog, R.id.tv_confirm_title, R.id.tv_confirm_positive, R.id.tv_confirm_negative));
        assertOpensLink(dialog, R.id.tv_confirm_positive);

        // With only a right-button text, showAffair shows the single-button alert at once instead
        // of the two-button confirm dialog.
        AffairDialogHelper.showAffair(affair("btn_right_text:'知道了'"));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("知道了|", texts(dialog, R.id.tv_alert_ok));
        assertOpensLink(dialog, R.id.tv_alert_ok);
    }
}
