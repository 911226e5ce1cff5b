/*
 * As player01, exchanges an avatar frame by two routes: goods 1103's detail page and the 兑换 button
 * in DressUpActivity's list. Either way, confirming the dialog's tv_pos must leave the frame
 * reading 已装扮. The list route also checks the balance, 320 before and 220 after, so that frame
 * costs 100 points.
 */
package com.lorvivik.mwzs.ui.mine.integral.dress_up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.mine.integral.shop.IntegralGoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Avatar frames: exchanged in the points shop and worn at once, then listed among my dress-ups. */
@RunWith(RobolectricTestRunner.class)
public class DressUpTest {

    @Test
    public void exchangedFrameIsWornAndListed() {
        AppHarness.login("player01", "123456");
        IntegralGoodsDetailActivity.Companion.start(AppHarness.host(), "1103");
        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        detail.findViewById(R.id.tv_exchange).performClick();
        AppHarness.shownDialog().findViewById(R.id.tv_pos).performClick();
        AppHarness.settle(1500);
        // The tv_exchange button that started the exchange now reads 已装扮, since an exchanged frame
        // is worn at once.
        assertEquals("已装扮", ((TextView) detail.findViewById(R.id.tv_exchange)).getText().toString());

        Activity dressUp = AppHarness.start(new Intent(AppHarness.app(), DressUpActivity.class));
        AppHarness.settle(1500);
        // A freshly started DressUpActivity must list the frame just exchanged, under its 30-day
        // label.
        assertTrue(AppHarness.visibleTexts(dressUp.getWindow().getDecorView()).contains("星光头像框（30天）"));
    }

    /** Opened fresh (the my-home page's 装扮), it shows the user's balance; the list's 兑换 exchanges and wears. */
    @Test
    public void frameIsExchangedFromTheDressUpList() {
        AppHarness.login("player01", "123456");
        Activity dressUp = AppHarness.start(new Intent(AppHarness.app(), DressUpActivity.class));
        AppHarness.settle(1500);
        assertTrue(AppHarness.visibleTexts(dressUp.getWindow().getDecorView()).contains("魔豆余额：320"));
        // The list's 兑换 is found by its text, and the dialog that follows is confirmed in the same
        // way as on the detail page.
        assertTrue(AppHarness.clickText(dressUp.getWindow().getDecorView(), "兑换"));
        AppHarness.shownDialog().findViewById(R.id.tv_pos).performClick();
        AppHarness.settle(1500);
        List<String> rows = AppHarness.rowTexts(dressUp.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.contains("已装扮"));
        // 320 − 100 = 220: the balance line is refreshed on the same page without reopening it.
        assertTrue(AppHarness.visibleTexts(dressUp.getWindow().getDecorView()).contains("魔豆余额：220"));
    }
}
