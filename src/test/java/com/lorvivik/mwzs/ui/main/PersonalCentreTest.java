/*
 * Logs in, opens the mine tab and taps its avatar to reach the personal centre. It then taps each
 * entry in turn, checking the screen each one starts and, for three of them, which pager page that
 * screen opens on. It ends by checking the version toast, then that logging out through the
 * confirm dialog clears the login and shows the login entry.
 */
package com.lorvivik.mwzs.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.ui.mine.MainMineFragment;
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity;
import com.lorvivik.mwzs.ui.mine.setting.AboutActivity;
import com.lorvivik.mwzs.ui.mine.setting.SettingActivity;
import com.lorvivik.mwzs.ui.user.InviteCodeActivity;
import com.lorvivik.mwzs.ui.user.feedback.QuestionFeedbackActivity;
import com.lorvivik.mwzs.ui.user.qu.MineReleaseQuActivity;
import com.lorvivik.mwzs.ui.user.reply.MineReplyActivity;
import com.lorvivik.mwzs.ui.user.test5g.Download5GTestActivity;
import com.lorvivik.mwzs.ui.user.yy.MyYYGameListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The personal centre, opened by the mine tab's avatar: each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    @Test
    public void eachEntryOpensItsScreen() {
        AppHarness.login("player01", "123456");
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(500);
        main.findViewById(R.id.tv_mine).performClick();
        AppHarness.settle(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMineFragment) {
                f.requireView().findViewById(R.id.iv_avatar).performClick();
            }
        }
        Activity centre = AppHarness.followNext();
        AppHarness.settle(1000);
        // The nickname shown is the logged-in member's, here 星海旅人.
        assertEquals("星海旅人", ((TextView) centre.findViewById(R.id.tv_nickname)).getText().toString());

        // Entries and screens are matched by index; tv_mine_reply and tv_mine_follow both open
        // MineReplyActivity and differ only in the page it opens on.
        int[] entries = {R.id.ctl_header, R.id.tv_setting, R.id.tv_about, R.id.tv_invite_code, R.id.tv_feed_back,
                R.id.tv_mine_reply, R.id.tv_yy_game, R.id.tv_mine_follow, R.id.tv_mine_qu, R.id.tv_5g_test};
        Class<?>[] screens = {MyHomeActivity.class, SettingActivity.class, AboutActivity.class, InviteCodeActivity.class,
                QuestionFeedbackActivity.class, MineReplyActivity.class, MyYYGameListActivity.class, MineReplyActivity.class,
                MineReleaseQuActivity.class, Download5GTestActivity.class};
        for (int i = 0; i < entries.length; i++) {
            centre.findViewById(entries[i]).performClick();
            AppHarness.settle(400);
            Activity next = AppHarness.followNext();
            assertEquals(screens[i], next.getClass());
            // Index 0 is the header entry, whose home page must open on pager item 1.
            if (i == 0) {
                assertEquals("profile page", 1, ((ViewPager) next.findViewById(R.id.view_pager)).getCurrentItem());
            }
            // Worked case: tv_mine_reply expects page 0 and tv_mine_follow expects page 2.
            if (entries[i] == R.id.tv_mine_reply || entries[i] == R.id.tv_mine_follow) {
                assertEquals("关注 tab only for my follows", entries[i] == R.id.tv_mine_follow ? 2 : 0,
                        ((ViewPager) next.findViewById(R.id.view_pager)).getCurrentItem());
            }
        }

        centre.findViewById(R.id.ll_version).performClick();
        AppHarness.settle(1000);
        // The version entry answers with a toast rather than a new screen.
        assertEquals("当前已是最新版", ShadowToast.getTextOfLatestToast());

        centre.findViewById(R.id.tv_logout).performClick();
        // Logout asks first; tv_ok in that dialog confirms it.
        AppHarness.shownDialog().findViewById(R.id.tv_ok).performClick();
        AppHarness.settle(300);
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_to_login).getVisibility());
    }
}
