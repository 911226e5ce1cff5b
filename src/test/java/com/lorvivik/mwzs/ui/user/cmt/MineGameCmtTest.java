/*
 * Opens the my-reviews screen through its launch helper and checks that its title text 我的评价 is
 * visible.
 */
package com.lorvivik.mwzs.ui.user.cmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.mwzs.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My reviews of games and the replies to them. */
@RunWith(RobolectricTestRunner.class)
public class MineGameCmtTest {

    @Test
    public void launchOpensMyReviews() {
        AppHarness.login("player01", "123456");
        // launch is given the harness's host activity, and the screen it starts is picked up with
        // followNext.
        MineGameCmtActivity.Companion.launch(AppHarness.host());
        Activity reviews = AppHarness.followNext();
        AppHarness.settle(1500);
        assertEquals(MineGameCmtActivity.class, reviews.getClass());
        List<String> texts = AppHarness.visibleTexts(reviews.getWindow().getDecorView());
        assertTrue(String.valueOf(texts), texts.contains("我的评价"));
    }
}
