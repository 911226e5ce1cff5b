/*
 * Drives the account-trading screen against the harness server and checks what it shows. The list
 * loads two accounts on sale, and tapping one opens its detail page. The sort popup reorders the
 * list from high to low price and back. The notice link and the news strip each open their own
 * screen, and the category filter dialog narrows the list and restores it. Lists are read from the
 * adapter's data rather than from views, except where a row must be clicked or its text read.
 */
package com.lorvivik.mwzs.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.trade.TradeListEntity;
import com.lorvivik.mwzs.ui.trade.detail.TradeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The account-trading screen: the accounts on sale, one opened, sorted by price, its notice and its trade news. */
@RunWith(RobolectricTestRunner.class)
public class TradeMainTest {

    /**
     * Forces a layout pass at 1080×1920 px so the RecyclerView creates its child rows. Without it,
     * getChildAt returns null. The index counts laid-out children, not adapter positions.
     */
    static View row(Activity a, int index) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(index);
    }

    @Test
    public void listShowsAccountsOnSaleAndOpensOne() {
        AppHarness.server();
        Activity a = AppHarness.start(new Intent(AppHarness.app(), TradeMainActivity.class));
        AppHarness.settle(1500);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The server lists two accounts on sale.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        View first = row(a, 0);
        assertEquals("疾风赛车传说车库", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("疾风赛车", ((TextView) first.findViewById(R.id.tv_game_name)).getText().toString());

        // Tapping the first row opens that account's detail screen.
        first.performClick();
        Activity detail = AppHarness.followNext();
        assertTrue(String.valueOf(detail), detail instanceof TradeDetailActivity);
        AppHarness.settle(1000);
        // The visible texts are printed as the failure message, so a miss shows what the detail
        // page displayed.
        assertTrue(AppHarness.visibleTexts(detail.getWindow().getDecorView()).toString(),
                AppHarness.visibleTexts(detail.getWindow().getDecorView()).containsAll(
                        java.util.Arrays.asList("疾风赛车", "区服：电信2服", "立即购买")));
    }

    @Test
    public void noticeLinkShowsTradeNotice() {
        AppHarness.server();
        Activity a = AppHarness.start(new Intent(AppHarness.app(), TradeMainActivity.class));
        // The notice link works without settling, because it does not depend on the list having
        // loaded.
        a.findViewById(R.id.tv_trade_need_know).performClick();
        Activity notice = AppHarness.followNext();
        assertTrue(String.valueOf(notice), notice instanceof TradeProtocolActivity);
        AppHarness.settle(1000);
        assertEquals("交易须知", ((TextView) notice.findViewById(R.id.tv_center_title)).getText().toString());
        assertEquals("交易须知：小号转移后即归买家所有，不支持退货。",
                ((TextView) notice.findViewById(R.id.tv_content)).getText().toString().trim());
    }

    /**
     * Reads the intro of each TradeListEntity in the adapter's data, in adapter order. The order
     * therefore reflects sorting and filtering even for rows not laid out.
     */
    private static List<String> intros(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            out.add(((TradeListEntity) o).getIntro());
        }
        return out;
    }

    @Test
    public void sortByPriceReordersList() {
        AppHarness.server();
        Activity a = AppHarness.start(new Intent(AppHarness.app(), TradeMainActivity.class));
        AppHarness.settle(1000);
        a.findViewById(R.id.tv_sort).performClick();
        // The sort control opens a popup window, and its tv_from_high entry sorts by price from
        // high to low.
        shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_from_high).performClick();
        AppHarness.settle(1000);
        // From high to low, the 星海远征 account comes before the 疾风赛车 one. The low-to-high pick then
        // reverses them.
        assertEquals(List.of("星海远征满级号，全套星舰", "疾风赛车传说车库"), intros(a));
        a.findViewById(R.id.tv_sort).performClick();
        shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_from_low).performClick();
        AppHarness.settle(1000);
        assertEquals(List.of("疾风赛车传说车库", "星海远征满级号，全套星舰"), intros(a));
    }

    @Test
    public void tradeNewsListsSoldAccounts() {
        AppHarness.server();
        Activity a = AppHarness.start(new Intent(AppHarness.app(), TradeMainActivity.class));
        a.findViewById(R.id.ll_notice).performClick();
        Activity news = AppHarness.followNext();
        AppHarness.settle(1000);
        // The news screen has its own R.id.recyclerView, so intros can read it too. Only the one
        // sold account is listed.
        assertEquals(List.of("星海远征新手号"), intros(news));
    }

    /** Picks a game category in the filter dialog. */
    private static void filter(Activity a, String category) {
        a.findViewById(R.id.iv_filter).performClick();
        AppHarness.settle(1000);
        RecyclerView list = AppHarness.shownDialog().findViewById(R.id.recyclerView);
        AppHarness.rowTexts(list);
        // clickRow reports whether a row with that category text was found and tapped.
        assertTrue(AppHarness.clickRow(list, category));
        AppHarness.settle(1000);
    }

    @Test
    public void categoryFilterThenAllGamesListsEveryAccount() {
        AppHarness.server();
        Activity a = AppHarness.start(new Intent(AppHarness.app(), TradeMainActivity.class));
        AppHarness.settle(1000);
        // Filtering by 竞速 leaves one account, and 全部游戏 brings both back in their original order.
        filter(a, "竞速");
        assertEquals(List.of("疾风赛车传说车库"), intros(a));
        filter(a, "全部游戏");
        assertEquals(List.of("疾风赛车传说车库", "星海远征满级号，全套星舰"), intros(a));
    }
}
