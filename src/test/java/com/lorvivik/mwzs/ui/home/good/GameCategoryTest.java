/*
 * Checks the game category page. Reached from the find tab's 分类 shortcut, it must list exactly the
 * tabs 角色扮演, 休闲 and 竞速, in that order. Opened directly, its first category's list must keep the
 * category header visible after a short scroll.
 */
package com.lorvivik.mwzs.ui.home.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** 发现 → 分类: the game category page shows the tabs of its category (the stub's category 10). */
@RunWith(RobolectricTestRunner.class)
public class GameCategoryTest {

    @Test
    public void categoryPageShowsItsTabs() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        main.findViewById(R.id.tv_wind_vane).performClick();
        AppHarness.settle(2000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFindFragment) {
                AppHarness.rowTexts(f.requireView().findViewById(R.id.include_list));
                // clickRow returns whether a row with that text was found and clicked; the
                // assertion stops the test before followNext if it was not.
                assertTrue(AppHarness.clickRow(f.requireView().findViewById(R.id.include_list), "分类"));
            }
        }
        Activity cate = AppHarness.followNext();
        AppHarness.settle(2000);
        assertEquals(Arrays.asList("角色扮演", "休闲", "竞速"), AppHarness.rowTexts(cate.findViewById(R.id.rvTabs)));
    }

    /** The first category's whole list, longer than the screen, scrolled a little: the page stays on that category. */
    @Test
    public void smallScrollKeepsTheCategory() {
        AppHarness.server();
        GameCategoryActivity.Launcher.start(AppHarness.host());
        Activity cate = AppHarness.followNext();
        AppHarness.settle(2000);
        RecyclerView list = cate.findViewById(R.id.recyclerView);
        // Precondition: the list must reach past the screen, or the scroll below would not move it
        // and the check would prove nothing.
        assertTrue(list.canScrollVertically(1));
        // Scrolls only 30 pixels down, and the settle after it lets the smooth scroll run before
        // the header is checked.
        list.smoothScrollBy(0, 30);
        AppHarness.settle(1000);
        assertEquals(View.VISIBLE, cate.findViewById(R.id.tvType).getVisibility());
    }
}
