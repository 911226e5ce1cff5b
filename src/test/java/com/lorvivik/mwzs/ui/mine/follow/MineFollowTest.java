package com.lorvivik.mwzs.ui.mine.follow;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.mwzs.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My follows (我的关注), users tab: the users I follow. */
@RunWith(RobolectricTestRunner.class)
public class MineFollowTest {

    @Test
    public void followedUsersAreListed() {
        AppHarness.login("player01", "123456");
        MineFollowActivity.Launcher.start(AppHarness.host(), 4);
        Activity follow = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.visibleTexts(follow.getWindow().getDecorView()).toString(),
                AppHarness.visibleTexts(follow.getWindow().getDecorView()).contains("像素农夫"));
    }
}
