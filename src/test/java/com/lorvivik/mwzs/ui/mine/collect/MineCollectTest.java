/*
 * Collects game 103 for player01 through the user service, just as the game page's button does. It
 * then opens the collections screen on tab 0 and expects the game's row to show. Pressing that
 * row's 已关注 button should give the 已取消关注 toast and a list without the game.
 */
package com.lorvivik.mwzs.ui.mine.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.api.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My collections (the mine tab's 我的收藏), games tab. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectTest {

    @Test
    public void collectedGameIsListedAndCanBeUnfollowed() {
        AppHarness.login("player01", "123456");
        // As the game page's collect button does.
        ApiManager.Companion.getInstance().getUserService().collectGame("103").blockingFirst();

        // Tab 0 is the games tab, which the class comment names; the activity the launcher starts
        // is taken with followNext.
        MineCollectActivity.Companion.start(AppHarness.host(), 0);
        Activity collect = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.visibleTexts(collect.getWindow().getDecorView()).contains("疾风赛车"));
        TextView button = collect.findViewById(R.id.tv_collect);
        // The button reads 已关注 only because game 103 was collected above; without that call the
        // row would not exist.
        assertEquals("已关注", button.getText().toString());
        button.performClick();
        AppHarness.settle(1000);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        // The list is fetched again and the game has left it.
        assertFalse(AppHarness.visibleTexts(collect.getWindow().getDecorView()).contains("疾风赛车"));
    }
}
