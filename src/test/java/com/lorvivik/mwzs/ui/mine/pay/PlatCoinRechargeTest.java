/*
 * Signs in, opens the platform-coin page and moves to the top-up screen through its right-hand
 * title button. It checks two offered amounts, one with its discount, then submits a typed amount
 * and expects the payment to end with a failure toast.
 */
package com.lorvivik.mwzs.ui.mine.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Platform-coin top-up (the platform-coin page's 充值): offered amounts with their discount, or a typed amount. */
@RunWith(RobolectricTestRunner.class)
public class PlatCoinRechargeTest {

    @Test
    public void typedAmountIsOrderedAndPaymentAnswersUnpaid() {
        AppHarness.login("player01", "123456");
        Activity coin = AppHarness.start(new Intent(AppHarness.app(), PlatCoinActivity.class));
        AppHarness.settle(1000);
        // tv_right is the coin page's title-bar action that leads to the top-up screen.
        coin.findViewById(R.id.tv_right).performClick();
        Activity recharge = AppHarness.followNext();
        AppHarness.settle(1500);
        List<String> texts = AppHarness.visibleTexts(recharge.getWindow().getDecorView());
        // An offer with a discount shows the amount and the discount in one text joined by a
        // newline, so the whole string is matched.
        assertTrue(texts.toString(), texts.contains("6平台币") && texts.contains("98平台币\n9.5折"));

        ((TextView) recharge.findViewById(R.id.et_amount)).setText("66");
        // Submits the typed 66 rather than a tapped offer.
        recharge.findViewById(R.id.rtv_submit).performClick();
        AppHarness.settle(1500);
        // The server made the order; the pay SDK here answers unpaid.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
