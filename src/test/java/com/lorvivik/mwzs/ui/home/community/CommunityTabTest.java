package com.lorvivik.mwzs.ui.home.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.home.community.activity.CommunityActivityFragment;
import com.lorvivik.mwzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The community tab opens on its recommend page: the stub's posts. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    /** The community tab of the main screen, opened: its recommend page. */
    private static Fragment recommendPage() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        main.findViewById(R.id.tv_msg).performClick();
        AppHarness.settle(2500);
        Fragment recommend = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainCommunityFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof CommunityRecommendListFragment) {
                        recommend = page;
                    }
                }
            }
        }
        return recommend;
    }

    @Test
    public void recommendPageShowsPosts() {
        Fragment recommend = recommendPage();
        List<String> texts = AppHarness.rowTexts(recommend.requireView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("新手舰队搭配推荐")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("第三章第七关通关思路")));
    }

    /** The 活动 page: its 官方活动 and 论坛活动 tabs list the posts run as such activities. */
    @Test
    public void activityTabsListTheirActivities() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        main.findViewById(R.id.tv_msg).performClick();
        AppHarness.settle(1500);
        Fragment community = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainCommunityFragment) {
                community = f;
            }
        }
        ((ViewPager) community.requireView().findViewById(R.id.view_pager)).setCurrentItem(MainCommunityFragment.TAB_ACTIVITY);
        AppHarness.settle(1000);
        Fragment activities = null;
        for (Fragment f : community.getChildFragmentManager().getFragments()) {
            if (f instanceof CommunityActivityFragment) {
                activities = f;
            }
        }
        ViewPager tabs = activities.requireView().findViewById(R.id.view_pager);
        String[] expected = {"", "新手舰队搭配推荐", "第三章第七关通关思路"};
        for (int tab = CommunityActivityFragment.TAB_TIME_LIMIT; tab <= CommunityActivityFragment.TAB_POST; tab++) {
            tabs.setCurrentItem(tab);
            AppHarness.settle(1500);
            Fragment page = activities.getChildFragmentManager().findFragmentByTag("android:switcher:" + tabs.getId() + ":" + tab);
            List<String> rows = AppHarness.rowTexts(page.requireView());
            assertTrue(rows.toString(), rows.contains(expected[tab]) && !rows.contains(expected[3 - tab]));
        }
    }

    /** A post row's 关注 follows its author (racer03 does not follow 像素农夫 in the data file). */
    @Test
    public void followingAPostsAuthorFromItsRow() {
        AppHarness.login("racer03", "speed888");
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        main.findViewById(R.id.tv_msg).performClick();
        AppHarness.settle(2500);
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainCommunityFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof CommunityRecommendListFragment) {
                        list = page.requireView().findViewById(R.id.recyclerView);
                    }
                }
            }
        }
        // The list loads, and the follow request returns and the row is bound again, in their own time on a busy
        // machine: wait for what is read.
        RecyclerView posts = list;
        assertTrue(AppHarness.until(() -> row(posts, "像素农夫") != null));
        row(posts, "像素农夫").findViewById(R.id.tv_following).performClick();
        assertTrue(AppHarness.until(() -> {
            View row = row(posts, "像素农夫");
            return row != null && "已关注".equals(((TextView) row.findViewById(R.id.tv_following)).getText().toString());
        }));
    }

    /** The row of the list that shows text, as the list shows it now; null if none. */
    private static View row(RecyclerView list, String text) {
        AppHarness.rowTexts(list);
        View row = AppHarness.findText(list, text);
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** All posts fit on one page: reaching the list's end asks for no page again, so no post shows twice. */
    @Test
    public void singlePageOfPostsIsNotLoadedTwice() {
        RecyclerView list = recommendPage().requireView().findViewById(R.id.recyclerView);
        AppHarness.rowTexts(list); // lays every row out, down to the list's end
        AppHarness.settle(1500);
        List<?> posts = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertTrue(posts.size() > 1);
        assertEquals(posts.stream().map(p -> ((com.lorvivik.mwzs.entity.GameTopicPostItemEntity) p).getId()).distinct().count(), posts.size());
    }
}
