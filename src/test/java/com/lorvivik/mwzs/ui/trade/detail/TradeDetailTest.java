/*
 * Opens one account's detail page under two signed-in users. player01 views account 3001 as a
 * buyer: 立即购买 opens the purchase notice, confirming it opens an order at ￥88, and paying fails
 * with the order left open. racer03 views account 3002 as its seller and gets 修改价格 and 下架. The
 * price dialog rejects 3 and accepts 40, which then shows on the page.
 */
package com.lorvivik.mwzs.ui.trade.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.trade.order.TradeOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One account on sale: a buyer buys it (the payment stays unpaid), its seller changes its price. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailTest {

    /**
     * Starts the detail screen for the account passed as the key_id extra and settles so its data
     * has loaded before returning.
     */
    private static TradeDetailActivity open(String id) {
        TradeDetailActivity a = (TradeDetailActivity) AppHarness.start(
                new Intent(AppHarness.app(), TradeDetailActivity.class).putExtra("key_id", id));
        AppHarness.settle(1000);
        return a;
    }

    @Test
    public void buyerReadsNoticeThenOrderStaysUnpaid() {
        AppHarness.login("player01", "123456");
        TradeDetailActivity detail = open("3001");
        assertEquals("立即购买", detail.getBinding().rtvActionOne.getText().toString());
        detail.getBinding().rtvActionOne.performClick();
        Dialog notice = AppHarness.shownDialog();
        // The notice's title view comes from the libumeng module's R, not this app's.
        assertEquals("购买须知", ((TextView) notice.findViewById(com.lorvivik.libumeng.R.id.tv_title)).getText().toString());
        // Confirming the notice starts the order detail screen that followNext picks up.
        notice.findViewById(R.id.action_button).performClick();

        Activity order = AppHarness.followNext();
        assertTrue(String.valueOf(order), order instanceof TradeOrderDetailActivity);
        assertEquals("￥88", ((TextView) order.findViewById(R.id.tv_price)).getText().toString());
        order.findViewById(R.id.tv_pay).performClick();
        AppHarness.settle(1000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the order screen open rather than finishing it.
        assertTrue(!order.isFinishing());
    }

    @Test
    public void sellerChangesPrice() {
        AppHarness.login("racer03", "speed888");
        TradeDetailActivity detail = open("3002");
        // The same action button that reads 立即购买 for a buyer reads 修改价格 for the account's seller.
        assertEquals("修改价格", detail.getBinding().rtvActionOne.getText().toString());
        assertEquals(android.view.View.VISIBLE, detail.getBinding().rtvActionOne.getVisibility());
        assertEquals("下架", detail.getBinding().rtvActionTwo.getText().toString());
        detail.getBinding().rtvActionOne.performClick();
        Dialog dialog = AppHarness.shownDialog();
        android.widget.EditText price = dialog.findViewById(R.id.price_input);
        price.setText("3");
        dialog.findViewById(R.id.tv_save).performClick();
        AppHarness.settle(1000);
        // A price of 3 is rejected with a minimum of 6. The dialog stays open, so the same input
        // is edited again for the next try.
        assertEquals("售价不能低于6元", ShadowToast.getTextOfLatestToast());
        price.setText("40");
        dialog.findViewById(R.id.tv_save).performClick();
        AppHarness.settle(1000);
        // The accepted price of 40 shows on the detail page's fourth value as ￥40.
        assertEquals("￥40", detail.getBinding().tvFourthValue.getText().toString());
    }
}
