package com.lorvivik.mwzs.ui.mine.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** Rebates (the mine tab's 申请返利): a qualifying top-up is applied for and its record opens. */
@RunWith(RobolectricTestRunner.class)
public class RebateTest {

    @Test
    public void applyForRebateOfATopUp() {
        AppHarness.login("player01", "123456");
        RebateActivity.Companion.start(AppHarness.host(), false);
        Activity rebate = AppHarness.followNext();
        AppHarness.settle(1500);
        int offered = Collections.frequency(AppHarness.visibleTexts(rebate.getWindow().getDecorView()), "申请返利");
        assertTrue(AppHarness.clickText(rebate.getWindow().getDecorView(), "申请返利"));
        Activity apply = AppHarness.followNext();
        AppHarness.settle(500);
        apply.findViewById(R.id.tv_apply).performClick();
        AppHarness.settle(1500);
        assertTrue(apply.isFinishing());
        Activity detail = AppHarness.followNext();
        assertTrue(String.valueOf(detail), detail instanceof RebateDetailActivity);
        AppHarness.settle(1500);
        // The list heard the apply screen's event and reloaded: the applied top-up is offered no more.
        assertEquals(offered - 1, Collections.frequency(AppHarness.visibleTexts(rebate.getWindow().getDecorView()), "申请返利"));
    }

    /** The rebate explanation names no question type: the help list comes whole. */
    @Test
    public void explanationListsTheHelpQuestions() {
        AppHarness.login("player01", "123456");
        RebateActivity.Companion.start(AppHarness.host(), false);
        Activity rebate = AppHarness.followNext();
        AppHarness.settle(1000);
        rebate.findViewById(R.id.iv_right).performClick();
        Activity list = AppHarness.followNext();
        AppHarness.settle(1500);
        List<String> rows = AppHarness.rowTexts(list.getWindow().getDecorView());
        assertTrue(String.valueOf(rows), rows.contains("下载到一半失败怎么办？") && rows.contains("忘记密码怎么办？"));
    }
}
