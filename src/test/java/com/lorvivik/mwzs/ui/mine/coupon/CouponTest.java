/*
 * Opens the coupon centre as a signed-in player01 and expects a 星海远征 row. Tapping that row must
 * start the game page. texts gathers the visible strings of one activity's whole window.
 */
package com.lorvivik.mwzs.ui.mine.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** The coupon centre (代金券中心): games with vouchers, each opening its game page to take them. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private static List<String> texts(Activity a) {
        return AppHarness.visibleTexts(a.getWindow().getDecorView());
    }

    @Test
    public void couponCentreListsGamesWithCouponsAndOpensTheGame() {
        AppHarness.login("player01", "123456");
        Activity centre = AppHarness.start(new Intent(AppHarness.app(), AllCouponListActivity.class));
        AppHarness.settle(1500);
        assertTrue(texts(centre).contains("星海远征"));
        assertTrue(AppHarness.clickRow(centre.getWindow().getDecorView(), "星海远征"));
        // The game page is not brought up as a live activity; only the component of the recorded
        // intent is compared.
        Intent next = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
