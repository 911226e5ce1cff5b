/*
 * Covers two tabs of the follows screen for player01. Tab 4 lists followed users and must show
 * 像素农夫. Tab 2 lists makers: the second test first follows maker 201 on its detail page, then
 * presses that row's 已关注 in the list and expects it to turn into +关注.
 */
package com.lorvivik.mwzs.ui.mine.follow;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.maker.MakerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My follows (我的关注), users tab: the users I follow. */
@RunWith(RobolectricTestRunner.class)
public class MineFollowTest {

    @Test
    public void followedUsersAreListed() {
        AppHarness.login("player01", "123456");
        // Tab index 4 is the users tab named in the class comment.
        MineFollowActivity.Launcher.start(AppHarness.host(), 4);
        Activity follow = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.visibleTexts(follow.getWindow().getDecorView()).toString(),
                AppHarness.visibleTexts(follow.getWindow().getDecorView()).contains("像素农夫"));
    }

    /** Makers tab: a maker followed on its page is listed, and 已关注 there unfollows it. */
    @Test
    public void followedMakerIsUnfollowedFromTheList() {
        AppHarness.login("player01", "123456");
        Activity maker = AppHarness.start(new Intent(AppHarness.app(), MakerDetailActivity.class).putExtra("id", "201"));
        AppHarness.settle(1500);
        // This follow is what puts maker 201 on the makers tab; without it there would be no 已关注
        // button to press below.
        maker.findViewById(R.id.tv_follow).performClick();
        AppHarness.settle(1000);
        MineFollowActivity.Launcher.start(AppHarness.host(), 2);
        FragmentActivity follow = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        View makers = null;
        for (Fragment f : follow.getSupportFragmentManager().getFragments()) {
            // The last MineFollowMakerFragment in the manager's list wins. If there is none,
            // makers stays null and clickText is handed null.
            makers = f instanceof MineFollowMakerFragment ? f.requireView() : makers;
        }
        assertTrue(AppHarness.clickText(makers, "已关注"));
        AppHarness.settle(1000);
        assertTrue(AppHarness.visibleTexts(makers).toString(), AppHarness.visibleTexts(makers).contains("+关注"));
    }
}
