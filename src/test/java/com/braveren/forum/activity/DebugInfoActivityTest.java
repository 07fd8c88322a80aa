/*
 * Checks that each row of the debug menu starts the right screen and that the finish row closes
 * the menu. The four detail rows must open DebugDetailInfoActivity with "type" 1 to 4 in row
 * order. The three tool rows open the X5 settings, file explorer and crash list screens. All
 * clicks run on one activity, and each started intent is taken from the shadow straight after its
 * click.
 */
package com.braveren.forum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braveren.forum.R;
import com.braveren.forum.activity.Setting.help.X5SettingActivity;
import com.braveren.forum.util.crash.CrashListActivity;
import com.yc.monitorfilelib.FileExplorerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugInfoActivityTest {

    @Test
    public void rowsOpenTheDetailModesAndToolsAndBackFinishes() {
        DebugInfoActivity activity = Robolectric.setupActivity(DebugInfoActivity.class);
        int[] detailRows = {R.id.rl_base_debuginfo, R.id.rl_device_debuginfo, R.id.rl_push_debuginfo, R.id.rl_baidu_lbs_debuginfo};
        for (int i = 0; i < detailRows.length; i++) {
            activity.findViewById(detailRows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent started by its own click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(DebugDetailInfoActivity.class.getName(), next.getComponent().getClassName());
            // The row's index plus one must equal the "type" extra, which ties the array order to
            // types 1 to 4.
            assertEquals(i + 1, next.getIntExtra("type", 0));
        }
        int[] toolRows = {R.id.rl_x5_setting, R.id.rl_file_setting, R.id.rl_error_log};
        Class<?>[] tools = {X5SettingActivity.class, FileExplorerActivity.class, CrashListActivity.class};
        for (int i = 0; i < toolRows.length; i++) {
            activity.findViewById(toolRows[i]).performClick();
            // Tool rows are only checked for their target class, not for extras.
            assertEquals(tools[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.rl_finish_debuginfo).performClick();
        assertTrue(activity.isFinishing());
    }
}
