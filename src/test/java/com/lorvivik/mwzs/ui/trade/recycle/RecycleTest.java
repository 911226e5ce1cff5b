package com.lorvivik.mwzs.ui.trade.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity;
import com.lorvivik.mwzs.ui.trade.recycle.record.RecycleRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Recycling a game account, as the home screen's "账号回收" entry opens it: the account leaves the list for the
 * records, where redeeming it leads to a payment that stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleTest {

    private static View firstRow(Fragment f) {
        RecyclerView rv = f.requireView().findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(0);
    }

    private static Fragment shown(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecycleListFragment && f.isResumed() && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void recycleThenRedeemStaysUnpaid() {
        AppHarness.login("farmer02", "abc123");
        FrgContainerTitleActivity.TitleActivityLauncher.startWithRightText(AppHarness.app(),
                RecycleListFragment.class.getName(), "", "", RecycleListFragment.Companion.createArgs(0, true, ""), true);
        FragmentActivity list = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1000);
        View row = firstRow(shown(list));
        assertEquals("账号：守卫小号", ((TextView) row.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("预计可得：10.0（平台币）", ((TextView) row.findViewById(R.id.tv_expected_coin)).getText().toString());
        // A recyclable account (no recovery status yet) shows its 回收 button, not 待审核.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_recycle).getVisibility());
        row.findViewById(R.id.iv_recycle).performClick();
        AppHarness.shownDialog().findViewById(R.id.btn_ok).performClick();
        AppHarness.settle(1000);
        assertEquals("回收成功，可在3天内赎回", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHarness.visibleTexts(shown(list).requireView()).toString(),
                AppHarness.visibleTexts(shown(list).requireView()).contains("暂无可回收账号！"));

        FragmentActivity records = (FragmentActivity) AppHarness.start(
                new Intent(AppHarness.app(), RecycleRecordActivity.class).putExtra("mPosition", RecycleRecordActivity.TAB_RECYCLE));
        AppHarness.settle(1000);
        View record = firstRow(shown(records));
        assertEquals("账号：守卫小号", ((TextView) record.findViewById(R.id.tv_account)).getText().toString());
        record.findViewById(R.id.tv_redeem).performClick();
        AppHarness.shownDialog().findViewById(R.id.tv_redeem).performClick();
        AppHarness.settle(1000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
