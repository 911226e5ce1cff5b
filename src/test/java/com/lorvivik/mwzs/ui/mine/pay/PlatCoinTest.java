/*
 * Signs in, opens the platform-coin page and checks the account line and one game's description
 * among the list rows. It then taps the balance and checks that the coin records screen opens with
 * its bill title.
 */
package com.lorvivik.mwzs.ui.mine.pay;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The platform-coin page (the mine tab's 平台币): the account, the games that take coins, and the balance, which opens the coin records. */
@RunWith(RobolectricTestRunner.class)
public class PlatCoinTest {

    @Test
    public void showsAccountAndOpensCoinRecords() {
        AppHarness.login("player01", "123456");
        Activity coin = AppHarness.start(new Intent(AppHarness.app(), PlatCoinActivity.class));
        AppHarness.settle(1500);
        List<String> texts = AppHarness.visibleTexts(coin.getWindow().getDecorView());
        assertTrue(texts.contains("账号：player01"));
        assertTrue(AppHarness.rowTexts(coin.getWindow().getDecorView()).contains("驾驶星舰探索未知星系的太空冒险"));
        // Tapping the balance starts the records activity; its type is checked before its texts
        // are read.
        coin.findViewById(R.id.rtvCoinBalance).performClick();
        Activity records = AppHarness.followNext();
        assertTrue(String.valueOf(records), records instanceof PlatCoinInOutRecordActivity);
        AppHarness.settle(1000);
        assertTrue(AppHarness.visibleTexts(records.getWindow().getDecorView()).contains("平台币账单"));
    }
}
