/*
 * Drives the main screen's find tab against the stubbed server. One test checks that the tab's
 * list shows the shortcut labels, a section title and one of that section's games. The other opens
 * that section's full page and checks the order of its games under both sorts and after a filter.
 * Both tests reach the tab by clicking the bottom bar, then find its fragment by scanning the
 * activity's fragments.
 */
package com.lorvivik.mwzs.ui.home.good;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The find tab (风向标): the stub's shortcuts and its discover sections with their games. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    @Test
    public void showsShortcutsAndSections() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        main.findViewById(R.id.tv_wind_vane).performClick();
        AppHarness.settle(2000);
        Fragment find = null;
        // Scans every attached fragment and keeps the last MainFindFragment it meets.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFindFragment) {
                find = f;
            }
        }
        List<String> texts = AppHarness.rowTexts(find.requireView().findViewById(R.id.include_list));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("分类", "排行", "积分商城", "发现好游戏", "迷宫守卫")));
    }

    @Test
    public void sectionMoreListsItsGamesBySortAndFilter() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        main.findViewById(R.id.tv_wind_vane).performClick();
        AppHarness.settle(2000);
        View list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The ternary keeps the earlier value for fragments of other types, so list ends as
            // the find fragment's list.
            list = f instanceof MainFindFragment ? f.requireView().findViewById(R.id.include_list) : list;
        }
        // Its result is discarded; the call runs before findText searches the same list.
        AppHarness.rowTexts(list);
        AppHarness.findText(list, "发现好游戏").performClick();
        Activity more = AppHarness.followNext();
        AppHarness.settle(2000);
        // The section's games (not 方块物语), newest first; the sort switch puts the most downloaded first.
        List<String> rows = AppHarness.rowTexts(more.findViewById(R.id.viewPager));
        // indexOf gives -1 for a missing name, so the >= 0 check first makes sure 疾风赛车 is there.
        // With rows [疾风赛车, 星海远征] the check holds, and the swapped order fails it.
        assertTrue(rows.toString(), rows.indexOf("疾风赛车") >= 0 && rows.indexOf("疾风赛车") < rows.indexOf("星海远征") && !rows.contains("方块物语"));
        more.findViewById(R.id.svSort).performClick();
        AppHarness.settle(1500);
        rows = AppHarness.rowTexts(more.findViewById(R.id.viewPager));
        assertTrue(rows.toString(), rows.indexOf("星海远征") >= 0 && rows.indexOf("星海远征") < rows.indexOf("疾风赛车"));
        more.findViewById(R.id.tv_filter).performClick();
        // The popup reaches from below the filter row down to the bottom of the window.
        int height = shadowOf(AppHarness.app()).getLatestPopupWindow().getHeight();
        assertTrue("popup height " + height, height > 0);
        View popup = shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.rb_offline).performClick();
        popup.findViewById(R.id.tv_ok).performClick();
        AppHarness.settle(1500);
        rows = AppHarness.rowTexts(more.findViewById(R.id.viewPager));
        // 像素农场 is matched anywhere in the joined text, while 迷宫守卫 must be a whole row.
        assertTrue(rows.toString(), rows.toString().contains("像素农场") && rows.contains("迷宫守卫") && !rows.contains("星海远征"));
    }
}
