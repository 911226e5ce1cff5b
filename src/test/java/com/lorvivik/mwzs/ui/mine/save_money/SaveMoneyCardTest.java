/*
 * Signs in, opens the card page and checks its ¥30.00 price, then opens the pay screen, picks
 * Alipay and confirms. The last toast must report a failed payment.
 */
package com.lorvivik.mwzs.ui.mine.save_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The money-saving card (省钱卡): its page, and buying one with Alipay, which answers unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class SaveMoneyCardTest {

    @Test
    public void buyingACardWithAlipayEndsUnpaid() {
        AppHarness.login("player01", "123456");
        SaveMoneyCardActivity.Companion.start(AppHarness.host(), false);
        Activity card = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.visibleTexts(card.getWindow().getDecorView()).contains("¥30.00"));

        // tv_open leads to SMCPayActivity. Alipay is picked before the confirm button is clicked,
        // so the payment goes through Alipay.
        card.findViewById(R.id.tv_open).performClick();
        Activity pay = AppHarness.followNext();
        assertTrue(String.valueOf(pay), pay instanceof SMCPayActivity);
        AppHarness.settle(1500);
        pay.findViewById(R.id.tv_pay_ali).performClick();
        pay.findViewById(R.id.tv_receive_plat_coin).performClick();
        AppHarness.settle(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
