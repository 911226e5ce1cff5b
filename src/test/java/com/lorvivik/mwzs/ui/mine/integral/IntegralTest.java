/*
 * Runs one full exchange as player01 and one refused exchange as farmer02, checking balances only
 * as shown text. player01 starts at 320 points, and 星海远征 限定徽章 costs 200. After the dialog is
 * confirmed, the shop must show 120, the exchange records must list the item, and the points page
 * must show both 120 and -200. farmer02 opens goods 1101 directly and must get the 积分不足 toast.
 */
package com.lorvivik.mwzs.ui.mine.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.mine.integral.shop.GoodsExchangeRecordActivity;
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralGoodsDetailActivity;
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The points shop (魔豆商城), exchanging its goods, and the records of points and exchanges. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    private static List<String> texts(Activity a) {
        return AppHarness.visibleTexts(a.getWindow().getDecorView());
    }

    @Test
    public void exchangeGoodsFromShopAndSeeItInRecords() {
        AppHarness.login("player01", "123456");
        Activity shop = AppHarness.start(new Intent(AppHarness.app(), IntegralShopActivity.class));
        AppHarness.settle(1500);
        assertTrue(texts(shop).contains("320"));
        assertTrue(AppHarness.clickRow(shop.getWindow().getDecorView(), "星海远征 限定徽章"));
        Activity detail = AppHarness.followNext();
        assertTrue(detail instanceof IntegralGoodsDetailActivity);
        AppHarness.settle(1500);
        assertTrue(texts(detail).contains("需消耗：200魔豆"));

        detail.findViewById(R.id.tv_exchange).performClick();
        // The exchange button only opens a confirmation dialog, and the exchange follows the press
        // of that dialog's tv_pos.
        AppHarness.shownDialog().findViewById(R.id.tv_pos).performClick();
        AppHarness.settle(1500);
        assertNotNull("the exchange-success toast", ShadowToast.getLatestToast());
        // The shop activity, still alive beneath the detail page, must show the new balance: 320 −
        // 200 = 120.
        assertTrue(texts(shop).contains("120"));

        // Both records pages are started on their own rather than by navigating from the shop.
        Activity records = AppHarness.start(new Intent(AppHarness.app(), GoodsExchangeRecordActivity.class));
        AppHarness.settle(1500);
        assertTrue(texts(records).contains("星海远征 限定徽章"));
        Activity points = AppHarness.start(new Intent(AppHarness.app(), MineIntegralActivity.class));
        AppHarness.settle(1500);
        assertTrue(texts(points).contains("120"));
        assertTrue(texts(points).contains("-200"));
    }

    @Test
    public void exchangeBeyondPointsIsRefused() {
        AppHarness.login("farmer02", "abc123");
        IntegralGoodsDetailActivity.Companion.start(AppHarness.host(), "1101");
        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        detail.findViewById(R.id.tv_exchange).performClick();
        AppHarness.shownDialog().findViewById(R.id.tv_pos).performClick();
        AppHarness.settle(1500);
        // The refusal comes as a toast after confirming, not as a disabled exchange button.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
    }
}
