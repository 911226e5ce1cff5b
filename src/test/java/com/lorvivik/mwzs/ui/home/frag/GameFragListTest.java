package com.lorvivik.mwzs.ui.home.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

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
}
