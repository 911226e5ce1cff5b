package com.lorvivik.mwzs.ui.home.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.api.ApiManager;
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity;
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity;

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

    /** The 安利墙 section's page (its "more"): a review's 赞 adds one to its count, its name opens the reviewer's home, its comment count the review. */
    @Test
    public void recommendWallRowLikesOpensHomeAndReview() {
        AppHarness.login("player01", "123456");
        RecommendWallActivity.Companion.start(AppHarness.host());
        Activity wall = AppHarness.followNext();
        AppHarness.settle(1500);
        RecyclerView list = wall.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.rowTexts(list).toString(), AppHarness.rowTexts(list).contains("漂移小王子"));
        View row = list.getLayoutManager().findViewByPosition(0);
        int likes = Integer.parseInt(((TextView) row.findViewById(R.id.tv_praise)).getText().toString());
        row.findViewById(R.id.tv_praise).performClick();
        AppHarness.settle(1000);
        row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(String.valueOf(likes + 1), ((TextView) row.findViewById(R.id.tv_praise)).getText().toString());
        row.findViewById(R.id.tv_nick_name).performClick();
        assertEquals(OtherHomeActivity.class, AppHarness.followNext().getClass());
        row.findViewById(R.id.tv_comment_num).performClick();
        assertEquals(GameCmtDetailActivity.class, AppHarness.followNext().getClass());
        // the review page's loads end here: a late answer laid this test's rows out in the next test, which failed
        AppHarness.settle(1500);
    }

    /** A 游戏片段 grid entry opens the filter list without a position id, as GridNavigationClickHandler does; its sort switch must not crash. */
    @Test
    public void sortSwitchWithoutPositionIdKeepsTheScreen() {
        AppHarness.server();
        GameFragFilterListActivity.Companion.launch(Robolectric.setupActivity(Activity.class), "游戏片段", "3001", "", 0,
                GameFragFilterListActivity.FROM_WHERE_POSITION);
        Activity list = AppHarness.followNext();
        AppHarness.settle(1000);
        list.findViewById(R.id.svSort).performClick();
        AppHarness.settle(500);
        assertTrue(!list.isFinishing());
    }

    /** 安利 on a played and on a collected game (the 找游戏安利 screen): the comment editor opens with 安利游戏 chosen. */
    @Test
    public void recommendTapOpensEditorWithRecommendChosen() {
        AppHarness.login("player01", "123456");
        ApiManager.Companion.getInstance().getGameApi().statisticsInstall("104", 1, "1", "test").blockingFirst();
        ApiManager.Companion.getInstance().getUserService().collectGame("103").blockingFirst();
        RecommendGameActivity.Companion.start(AppHarness.host(), "");
        Activity games = AppHarness.followNext();
        ViewPager pager = games.findViewById(R.id.view_pager);
        for (int tab = 0; tab < 2; tab++) {
            pager.setCurrentItem(tab);
            AppHarness.settle(1500);
            RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).requireView().findViewById(R.id.recyclerView);
            AppHarness.rowTexts(list);
            list.getChildAt(0).findViewById(R.id.fl_recommend).performClick();
            Activity editor = AppHarness.followNext();
            AppHarness.settle(1000);
            assertTrue("tab " + tab, ((RadioButton) editor.findViewById(R.id.rb_anli)).isChecked());
        }
    }
}
