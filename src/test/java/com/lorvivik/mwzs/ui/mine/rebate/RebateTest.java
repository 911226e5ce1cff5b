package com.lorvivik.mwzs.ui.mine.rebate;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rebates (the mine tab's 申请返利): a qualifying top-up is applied for and its record opens. */
@RunWith(RobolectricTestRunner.class)
public class RebateTest {

    @Test
    public void applyForRebateOfATopUp() {
        AppHarness.login("player01", "123456");
        RebateActivity.Companion.start(AppHarness.host(), false);
        Activity rebate = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.clickText(rebate.getWindow().getDecorView(), "申请返利"));
        Activity apply = AppHarness.followNext();
        AppHarness.settle(500);
        apply.findViewById(R.id.tv_apply).performClick();
        AppHarness.settle(1500);
        assertTrue(apply.isFinishing());
        Activity detail = AppHarness.followNext();
        assertTrue(String.valueOf(detail), detail instanceof RebateDetailActivity);
        AppHarness.settle(1500);
    }
}
