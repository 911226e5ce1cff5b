package com.lorvivik.mwzs.ui.home.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.home.recommend.MainHomeRecommendFragment;
import com.lorvivik.mwzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** A home section's full list (热门推荐 "more"): every game of the section, then the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class GameFragListTest {

    @Test
    public void showsAllGamesOfTheSection() {
        AppHarness.server();
        GameFragListActivity.Companion.start(Robolectric.setupActivity(Activity.class), "热门推荐", "3001");
        Activity list = AppHarness.followNext();
        AppHarness.settle(1500);
        List<String> rows = AppHarness.rowTexts(list.findViewById(R.id.recyclerView));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("星海远征", "方块物语", "疾风赛车")));
        assertEquals(rows.toString(), "没有更多数据", rows.get(rows.size() - 1));
    }

    /** The home recommend page's 热门推荐 "more" opens the section's games (among the page's sections). */
    @Test
    public void recommendSectionMoreShowsItsGames() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(2500);
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            page = f instanceof MainHomeRecommendFragment ? f.requireView() : page;
        }
        AppHarness.rowTexts(page);
        assertTrue(AppHarness.findText(page, "热门推荐").performClick());
        Activity list = AppHarness.followNext();
        AppHarness.settle(2000);
        List<String> rows = AppHarness.rowTexts(list.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("星海远征", "方块物语", "疾风赛车")));
    }
}
