package com.lorvivik.mwzs.ui.mine.msg;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.mwzs.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre (the mine tab's bell): notices of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @Test
    public void noticesAreListed() {
        AppHarness.login("player01", "123456");
        MsgCenterActivity.Companion.start(AppHarness.host(), 0, false, "", "");
        Activity center = AppHarness.followNext();
        AppHarness.settle(1500);

        assertTrue(AppHarness.visibleTexts(center.getWindow().getDecorView()).contains("欢迎加入"));
    }
}
