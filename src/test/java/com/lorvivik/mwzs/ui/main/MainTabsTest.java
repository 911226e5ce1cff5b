/*
 * Checks the main screen's bottom bar. One test clicks each tab in turn and checks, through
 * shownPage, both which fragment is visible and that the tab is selected. Another switches tabs
 * from outside by posting Event(32, 3), and the last logs in and expects the unread-message red
 * point. shownPage fails the test whenever more than one fragment is visible at once.
 */
package com.lorvivik.mwzs.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.event.Event;
import com.lorvivik.mwzs.ui.home.MainHomeFragment;
import com.lorvivik.mwzs.ui.home.community.MainCommunityFragment;
import com.lorvivik.mwzs.ui.home.good.MainFindFragment;
import com.lorvivik.mwzs.ui.mine.MainMineFragment;
import com.lorvivik.mwzs.ui.rank.parent.MainRankFragment;
import com.lorvivik.mwzs.utils.EventBusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's bottom bar: each tab shows its page, and only it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void eachBottomTabShowsItsPage() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        // The two arrays are matched by index; home comes last, so isHomeTab is checked after the
        // loop ends there.
        int[] tabs = {R.id.tv_wind_vane, R.id.tv_msg, R.id.tv_main_rank, R.id.tv_mine, R.id.tv_home};
        Class<?>[] pages = {MainFindFragment.class, MainCommunityFragment.class, MainRankFragment.class,
                MainMineFragment.class, MainHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppHarness.settle(800);
            assertEquals(pages[i], shownPage(main).getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        assertTrue(main.isHomeTab());
    }

    /** Other screens (a home dialog, a game's Q&A page) switch the main tab with Event(32, index). */
    @Test
    public void anotherScreenSwitchesTheTabByEvent() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(500);
        // The test expects index 3 to show the rank page and to mark tv_main_rank selected.
        EventBusUtils.postEvent(new Event<>(32, 3), false);
        AppHarness.settle(500);
        assertEquals(MainRankFragment.class, shownPage(main).getClass());
        assertTrue(main.findViewById(R.id.tv_main_rank).isSelected());
    }

    /** At start the main screen asks whether the member has unread messages, and marks the bottom bar with a red point. */
    @Test
    public void unreadMessagesShowTheRedPoint() {
        AppHarness.login("player01", "123456");
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_msg_red_point).getVisibility());
    }

    /**
     * A fragment counts as shown when it has a view, is not hidden and its view is VISIBLE. A
     * second such fragment fails the assertion, and null is returned when none qualifies.
     */
    private static Fragment shownPage(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && !f.isHidden() && f.getView().getVisibility() == View.VISIBLE) {
                assertEquals("one page shown at a time", null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
