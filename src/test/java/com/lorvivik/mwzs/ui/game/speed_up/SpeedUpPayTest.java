package com.lorvivik.mwzs.ui.game.speed_up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.mwzs.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The accelerator membership page, as the resource page opens it: the signed-in user and their member state. */
@RunWith(RobolectricTestRunner.class)
public class SpeedUpPayTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.login("player01", "123456");
    }

    @Test
    public void pageShowsUserAndMemberState() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameSpeedUpPayActivity.Companion.start(host, false, null);
        Activity page = AppHarness.followNext();
        AppHarness.settle(1500);
        List<String> texts = AppHarness.visibleTexts(page.getWindow().getDecorView());
        assertTrue(String.valueOf(texts), texts.contains("星海旅人") && texts.contains("未开通加速会员"));
    }

    /** A push's free time is claimed on the page; the server refuses one it never handed out. */
    @Test
    public void freeTimeThatWasNeverHandedOutIsRefused() {
        new com.lorvivik.mwzs.push.SpeedUpPushHandler().handle(Robolectric.buildActivity(Activity.class).setup().get(),
                "{\"detail_id\":\"77\"}");
        AppHarness.followNext();
        AppHarness.settle(1500);
        assertEquals("免费加速时长不存在: 77", ShadowToast.getTextOfLatestToast());
    }
}
