package com.lorvivik.mwzs.ui.trade.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity;
import com.lorvivik.mwzs.ui.trade.recycle.record.RecycleRecordActivity;

import java.time.Duration;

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

    /**
     * player01's records: 车队小号 on 双线1服 (about 47 hours left to redeem), on 电信2服 (about 23 hours left) and on
     * 网通3服 (past it). Scrolling reuses the first row's holder for the others: the past one shows neither 赎回 nor a
     * remaining time, and the 电信2服 one counts down its own time only.
     */
    @Test
    public void reusedRecordRowShowsItsOwnRedeemState() {
        AppHarness.login("player01", "123456");
        FragmentActivity records = (FragmentActivity) AppHarness.start(
                new Intent(AppHarness.app(), RecycleRecordActivity.class).putExtra("mPosition", RecycleRecordActivity.TAB_RECYCLE));
        AppHarness.settle(1000);
        View row = firstRow(shown(records));
        RecyclerView rv = (RecyclerView) row.getParent();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        TextView time = row.findViewById(R.id.tv_remaining_time);
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("剩余时间：47："));

        rv.getAdapter().onBindViewHolder(holder, rv.getChildAdapterPosition(rv.getChildAt(2)));
        assertEquals("区服：网通3服", ((TextView) row.findViewById(R.id.tv_server)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_redeem).getVisibility());
        assertEquals(View.GONE, time.getVisibility());

        // Back to 双线1服, then 0.3 s later to 电信2服: a countdown left running would tick between the new one's ticks.
        rv.getAdapter().onBindViewHolder(holder, rv.getChildAdapterPosition(rv.getChildAt(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        rv.getAdapter().onBindViewHolder(holder, rv.getChildAdapterPosition(rv.getChildAt(1)));
        assertEquals("区服：电信2服", ((TextView) row.findViewById(R.id.tv_server)).getText().toString());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(time.getText().toString(), time.getText().toString().startsWith("剩余时间：23："));
        }
    }
}
