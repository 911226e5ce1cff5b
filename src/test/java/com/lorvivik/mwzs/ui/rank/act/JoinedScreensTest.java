package com.lorvivik.mwzs.ui.rank.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.api.ApiManager;
import com.lorvivik.mwzs.entity.MainRankTabEntity;
import com.lorvivik.mwzs.ui.base.FrgContainerActivity;
import com.lorvivik.mwzs.ui.cate.MainCateFragment;
import com.lorvivik.mwzs.ui.cate.TagTypeFragment;
import com.lorvivik.mwzs.ui.home.bt.MainHomeBTListFragment;
import com.lorvivik.mwzs.ui.home.dynamic.HomeMoTanFragment;
import com.lorvivik.mwzs.ui.home.good.GoodGameActivity;
import com.lorvivik.mwzs.ui.home.mod.ModGameListActivity;
import com.lorvivik.mwzs.ui.rank.MoWanRankFragment;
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

    /** A tab type that no tab has opens the screen on its first tab. */
    @Test
    public void rankScreenOpensOnTheFirstTabForAnUnknownTabType() {
        AppHarness.login("player01", "123456");
        RankActivity.start(AppHarness.host(), 0, 99);
        FragmentActivity rank = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(2000);
        assertEquals(0, ((ViewPager) rank.findViewById(R.id.view_pager)).getCurrentItem());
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

    /** Opens the fragment in the single-fragment screen, as the app opens its pages, and returns it once loaded. */
    private static Fragment open(Class<?> fragment, Bundle args) {
        FrgContainerActivity.ActivityLauncher.start(AppHarness.host(), fragment.getName(), args);
        FragmentActivity page = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(2000);
        return page.getSupportFragmentManager().findFragmentByTag(FrgContainerActivity.class.getName());
    }

    @Test
    public void catePagesListTheCategoriesWithTheirTagCounts() {
        AppHarness.login("player01", "123456");
        View cate = open(MainCateFragment.class, new Bundle()).requireView();
        // 游戏类型 holds 7 tags in the stub's data, the count the server sends as tag_num.
        List<String> right = AppHarness.rowTexts(cate.findViewById(R.id.rv_right));
        assertTrue(right.toString(), right.contains("游戏类型(7)") && right.contains("角色扮演"));
        View tagType = open(TagTypeFragment.class, TagTypeFragment.Companion.createArgs("1")).requireView();
        assertTrue(AppHarness.rowTexts(tagType.findViewById(R.id.rv_right)).contains("游戏特色(3)"));
    }

    @Test
    public void moWanRankShowsTheRankTabsTheServerSends() {
        AppHarness.login("player01", "123456");
        MainRankTabEntity tab = ApiManager.Companion.getInstance().getGameApi().getGameRankTab().blockingFirst().getData().get(0);
        Fragment rank = open(MoWanRankFragment.class, MoWanRankFragment.Companion.newInstance(tab.getList()).getArguments());
        List<String> texts = AppHarness.visibleTexts(rank.requireView());
        assertTrue(texts.toString(), texts.contains("总榜") && texts.contains("预约榜"));
        // The first tab, 总榜, lists the games by downloads.
        List<String> rows = AppHarness.rowTexts(rank.getChildFragmentManager().getFragments().get(0).requireView());
        assertTrue(rows.toString(), rows.contains("星海远征"));
    }

    @Test
    public void btListAndMoTanPagesShowTheirItems() {
        AppHarness.login("player01", "123456");
        View bt = open(MainHomeBTListFragment.class, MainHomeBTListFragment.Companion.newInstance("bt_").getArguments()).requireView();
        // Only 疾风赛车 is a BT game (game_type 2) in the stub's data.
        List<String> rows = AppHarness.rowTexts(bt.findViewById(R.id.recyclerView));
        assertTrue(rows.toString(), rows.contains("疾风赛车") && !rows.contains("星海远征"));
        List<String> moTan = AppHarness.rowTexts(open(HomeMoTanFragment.class, new Bundle()).requireView().findViewById(R.id.recyclerView));
        // A post's title row starts with the space its label takes.
        assertTrue(moTan.toString(), moTan.contains("游戏专区") && moTan.toString().contains("新手舰队搭配推荐"));
    }

    @Test
    public void goodGameScreenListsTheFindPageRowsWithTheirGames() {
        AppHarness.login("player01", "123456");
        AppHarness.host().startActivity(new Intent(AppHarness.host(), GoodGameActivity.class));
        Activity good = AppHarness.followNext();
        AppHarness.settle(2000);
        // The find page's frag 发现好游戏 holds 迷宫守卫, 像素农场 and 星海远征 in the stub's data.
        String rows = AppHarness.rowTexts(good.findViewById(R.id.recyclerView)).toString();
        assertTrue(rows, rows.contains("发现好游戏") && rows.contains("迷宫守卫") && rows.contains("星海远征"));
    }
}
