package com.lorvivik.mwzs.ui.rank.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.home.mod.ModGameListActivity;
import com.lorvivik.mwzs.ui.rank.foreign.ForeignGameRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rank screen, a region's rank screen and the mod game list, opened as their start() does, signed in. */
@RunWith(RobolectricTestRunner.class)
public class JoinedScreensTest {

    @Test
    public void rankScreenOpensOnTheAskedTabWithItsGames() {
        AppHarness.login("player01", "123456");
        RankActivity.start(AppHarness.host(), 0, 3);
        FragmentActivity rank = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(2000);
        ViewPager pager = rank.findViewById(R.id.view_pager);
        assertEquals(8, pager.getCurrentItem());
        Fragment shown = rank.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":8");
        List<String> texts = AppHarness.rowTexts(shown.requireView());
        // 总榜 orders by downloads: 星海远征 before 方块物语 before 疾风赛车.
        int first = texts.indexOf("星海远征"), second = texts.indexOf("方块物语");
        assertTrue(texts.toString(), first >= 0 && first < second && second < texts.indexOf("疾风赛车"));
    }

    @Test
    public void regionRankAndModListOpen() {
        AppHarness.login("player01", "123456");
        ForeignGameRankActivity.Companion.start(AppHarness.host(), "1", "美国榜", "2", false);
        Activity foreign = AppHarness.followNext();
        AppHarness.settle(1000);
        assertTrue(AppHarness.visibleTexts(foreign.getWindow().getDecorView()).contains("美国榜"));

        ModGameListActivity.Launcher.start(AppHarness.host(), "MOD游戏", "2");
        Activity mods = AppHarness.followNext();
        AppHarness.settle(2000);
        List<String> rows = AppHarness.rowTexts(mods.getWindow().getDecorView());
        // Only 像素农场 is a mod game (game_type 1) in the stub's data.
        assertTrue(rows.toString(), rows.contains("像素农场") && !rows.contains("星海远征"));
    }
}
