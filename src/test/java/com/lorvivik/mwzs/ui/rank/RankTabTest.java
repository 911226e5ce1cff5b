/*
 * Robolectric tests open MainActivity, switch to its rank tab and choose a rank by its row text
 * through rankTabOn. They then read the rows of the page the rank's ViewPager shows. ViewPager
 * pages are found by the "android:switcher:<pager id>:<position>" tag on the tab fragment's child
 * fragment manager.
 */
package com.lorvivik.mwzs.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.main.MainActivity;
import com.lorvivik.mwzs.ui.rank.parent.MainRankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rank tab: choosing a rank shows the stub's games in that rank's order. */
@RunWith(RobolectricTestRunner.class)
public class RankTabTest {

    @Test
    public void totalRankListsGamesByDownloads() {
        // Choosing 总榜 puts the pager on position 8.
        Fragment rank = rankTabOn("总榜");
        ViewPager pager = rank.requireView().findViewById(R.id.view_pager);
        assertEquals(8, pager.getCurrentItem());
        // The tag is the one FragmentPagerAdapter gives its page fragments, built from the pager
        // id and the page position.
        Fragment shown = rank.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":8");
        List<String> texts = AppHarness.rowTexts(shown.requireView());
        // 总榜 orders by downloads: 星海远征 186420, 方块物语 152600, 疾风赛车 64280, 迷宫守卫 23150.
        int first = texts.indexOf("星海远征"), second = texts.indexOf("方块物语"), fourth = texts.indexOf("疾风赛车");
        // The rank number "1" must come before the first game, and each game must follow the one
        // with more downloads.
        assertTrue(texts.toString(), texts.indexOf("1") < first && first < second && second < fourth
                && fourth < texts.indexOf("迷宫守卫"));
    }

    /** 预约榜: a reserved game's row shows its reservation count. */
    @Test
    public void reservationRankShowsCount() {
        Fragment rank = rankTabOn("预约榜");
        assertTrue(AppHarness.visibleTexts(rank.requireView()).contains("已5320人"));
    }

    /** 国际榜: the games in another language than Chinese (only 迷宫守卫 in the stub's data). */
    @Test
    public void internationalRankListsForeignLanguageGames() {
        Fragment rank = rankTabOn("国际榜");
        ViewPager pager = rank.requireView().findViewById(R.id.view_pager);
        // The 国际榜 page sits at position 3 in the pager.
        Fragment shown = rank.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":3");
        List<String> texts = AppHarness.rowTexts(shown.requireView());
        assertTrue(texts.toString(), texts.contains("迷宫守卫") && !texts.contains("星海远征"));
    }

    /** The main screen's rank tab, with the rank named `name` chosen. */
    private static Fragment rankTabOn(String name) {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        // The rank tab is opened by tapping its entry on the main screen, then settled before its
        // fragment is looked up.
        main.findViewById(R.id.tv_main_rank).performClick();
        AppHarness.settle(1000);
        Fragment rank = page(main.getSupportFragmentManager().getFragments(), MainRankFragment.class);
        // clickRow returns true only when a row with that text was found and clicked.
        assertTrue(AppHarness.clickRow(rank.requireView(), name));
        AppHarness.settle(2000);
        return rank;
    }

    /**
     * Returns the first fragment of the given class in the list, or fails the test with an
     * AssertionError naming the class.
     */
    private static Fragment page(List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
