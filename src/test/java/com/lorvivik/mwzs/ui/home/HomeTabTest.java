package com.lorvivik.mwzs.ui.home;

import static com.lorvivik.mwzs.ext.StringExtKt.toPlainRequestBody;
import static com.lorvivik.mwzs.ext.StringExtKt.toTextRequestBody;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.api.ApiManager;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;
import com.lorvivik.mwzs.ui.home.newssquare.MainHomeNewsSquareFragment;
import com.lorvivik.mwzs.ui.home.newssquare.NewsSquareBanner;
import com.lorvivik.mwzs.ui.home.recommend.MainHomeRecommendFragment;
import com.lorvivik.mwzs.ui.main.MainActivity;
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity;
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity;
import com.lorvivik.mwzs.utils.crypto.AesUtils;

import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/** The home tab opens on its recommend page: the stub's home banner and sections with their games. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void recommendPageShowsBannerSectionsAndGames() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(2500);
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        Fragment recommend = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof MainHomeRecommendFragment) {
                recommend = f;
            }
        }
        List<String> texts = AppHarness.rowTexts(recommend.requireView());
        // One of the home banners (they take turns), the notice, and each section's title with (the first of) its games.
        assertTrue(texts.toString(), texts.contains("星海远征 全新版本") || texts.contains("剑影江湖 开启预约"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("5月25日凌晨维护",
                "热门推荐", "星海远征", "新游预约", "剑影江湖", "单机精选", "像素农场")));
    }

    private static Fragment recommend(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof MainHomeRecommendFragment) {
                return f;
            }
        }
        throw new AssertionError("no recommend page");
    }

    /** The recommend page's adapter on a list of its own, laid out with these rows (JSON of HomeEntityWrap). */
    private static RecyclerView recommendRows(String json) {
        Activity host = AppHarness.host();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        com.lorvivik.mwzs.ui.home.recommend.MainHomeRecommendAdapter adapter = new com.lorvivik.mwzs.ui.home.recommend.MainHomeRecommendAdapter();
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setNewData(new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<List<com.lorvivik.mwzs.entity.HomeEntityWrap>>() { }.getType()));
        AppHarness.settle(500);
        return list;
    }

    /** A web tab on the main screen, as the home tabs make it: its URL only. */
    private static com.lorvivik.mwzs.ui.home.extra.MainHomeExtraFragment webTab() {
        com.lorvivik.mwzs.ui.home.extra.MainHomeExtraFragment web = new com.lorvivik.mwzs.ui.home.extra.MainHomeExtraFragment();
        web.setMUrl("");
        main().getSupportFragmentManager().beginTransaction().add(web, "web").commitNow();
        return web;
    }

    private static MainActivity main() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(2500);
        return main;
    }

    /** The nav row shows all five items (each a fifth of the width); 单机 opens the games of its tag. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void navRowShowsItsItemsAndOpensTheirLists() {
        View nav = recommend(main()).requireView().findViewById(R.id.content_list);
        assertEquals(Arrays.asList("网游", "单机", "新游预约", "分类", "排行"), AppHarness.rowTexts(nav));
        assertTrue(AppHarness.clickRow(nav, "单机"));
        Activity list = AppHarness.followNext();
        AppHarness.settle(1500);
        List<String> texts = AppHarness.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("方块物语", "种田养殖的像素风经营游戏", "迷宫守卫")));
        assertFalse(texts.contains("星海远征"));
    }

    /** The home tab as it opens (no colour taken from the banner picture): the recommend page's top fades from the light background colour to the page's, and the top bar takes the light one. */
    @Test
    public void recommendTopBackgroundUsesTheBackgroundColours() {
        MainActivity main = main();
        android.graphics.drawable.GradientDrawable top = (android.graphics.drawable.GradientDrawable)
                recommend(main).requireView().findViewById(R.id.view_top_bg).getBackground();
        int light = androidx.core.content.ContextCompat.getColor(AppHarness.app(), R.color.bgBackgroundLight);
        int[] colors = top.getColors();
        assertEquals(Arrays.toString(colors), light, colors[0]);
        assertEquals(androidx.core.content.ContextCompat.getColor(AppHarness.app(), R.color.bgBackground), colors[2]);
        android.graphics.drawable.ColorDrawable bar = (android.graphics.drawable.ColorDrawable)
                main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.appBarLayout).getBackground();
        assertEquals(light & 0xFFFFFF, bar.getColor() & 0xFFFFFF);
    }

    /** A home banner opens its game. */
    @Test
    public void bannerOpensItsGame() {
        View page = recommend(main()).requireView();
        List<String> texts = AppHarness.rowTexts(page);
        String shown = texts.contains("星海远征 全新版本") ? "星海远征 全新版本" : "剑影江湖 开启预约";
        // the banner on show (its picture and title), tapped
        assertTrue(((View) AppHarness.findText(page, shown).getParent()).performClick());
        Intent next = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains(shown.startsWith("星海") ? "101" : "105"));
    }

    /** Back on 推荐 after 安利墙 (the pager made the page's view again): its header and sections show again. */
    @Test
    public void recommendPageComesBackAfterAnotherTab() {
        MainActivity main = main();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        ViewPager tabs = home.requireView().findViewById(R.id.viewPager);
        tabs.setCurrentItem(2);
        AppHarness.settle(1500);
        tabs.setCurrentItem(0);
        AppHarness.settle(1500);
        List<String> texts = AppHarness.rowTexts(recommend(main).requireView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("网游", "热门推荐", "星海远征")));
    }

    /** The notice (a rich-text notice) opens its text under its title. */
    @Test
    public void noticeOpensItsText() {
        View page = recommend(main()).requireView();
        AppHarness.rowTexts(page);
        assertTrue(page.findViewById(R.id.layout_content).performClick());
        Intent next = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("5月25日凌晨2点至4点进行服务器维护。"));
    }

    /** 安利墙 (signed in): a review's author name opens the author's page, and its 赞 likes it. */
    @Test
    public void wallReviewLikesAndOpensItsAuthor() {
        AppHarness.login("player01", "123456");
        MainActivity main = main();
        ViewPager tabs = main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.viewPager);
        tabs.setCurrentItem(2);
        AppHarness.settle(2000);
        View wall = ((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(2).requireView();
        assertTrue(AppHarness.rowTexts(wall).toString(), AppHarness.rowTexts(wall).contains("像素农夫"));
        View name = AppHarness.findText(wall, "像素农夫");
        View row = name;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(name.performClick());
        Intent next = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(OtherHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("1002"));
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row.getParent();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> reviews = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        com.lorvivik.mwzs.entity.GameCmtEntity review = (com.lorvivik.mwzs.entity.GameCmtEntity) reviews.getData().get(list.getChildAdapterPosition(row) - reviews.getHeaderLayoutCount());
        assertFalse(review.isLike());
        assertTrue(row.findViewById(R.id.tv_praise).performClick());
        AppHarness.settle(1000);
        assertTrue(review.isLike());
    }

    /** 安利墙 pulled to refresh (the app asks page 0): its reviews stay on show. */
    @Test
    public void wallRefreshKeepsItsReviews() throws ReflectiveOperationException {
        MainActivity main = main();
        ViewPager tabs = main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.viewPager);
        tabs.setCurrentItem(2);
        AppHarness.settle(2000);
        View wall = ((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(2).requireView();
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(wall.findViewById(R.id.refresh_layout))).onRefresh();
        AppHarness.settle(1500);
        assertEquals(com.lorvivik.mwzs.ui.witget.state.MultiStateView.STATE_CONTENT,
                ((com.lorvivik.mwzs.ui.witget.state.MultiStateView) wall.findViewById(R.id.multi_state_view)).getViewState());
        assertTrue(AppHarness.rowTexts(wall).toString(), AppHarness.rowTexts(wall).containsAll(Arrays.asList("像素农夫", "漂移小王子")));
    }

    /** The 资讯 page's newest game list, of six games, shows five: the fifth, marked "+2", opens the list itself. */
    @Test
    public void newsSquareListCountTileOpensTheList() {
        AppHarness.login("player01", "123456");
        LinkedHashMap<String, RequestBody> parts = new LinkedHashMap<>();
        parts.put("title", toTextRequestBody("六款好游戏"));
        parts.put("description", toTextRequestBody("六款适合周末一起玩的游戏。"));
        parts.put("tag_ids", toTextRequestBody("1"));
        parts.put("is_edit", toTextRequestBody("0"));
        parts.put("img_url", toTextRequestBody("cover.png"));
        StringBuilder games = new StringBuilder("[");
        for (int id = 101; id <= 106; id++) {
            games.append(id > 101 ? "," : "").append("{\"target_id\":\"").append(id).append("\",\"ratings\":5,\"recommended_reason\":\"好玩\"}");
        }
        parts.put("target_info", toPlainRequestBody(AesUtils.INSTANCE.encode(games.append("]").toString())));
        assertEquals("创建成功", ApiManager.Companion.getInstance().getUserService().createInventory(parts).blockingFirst().getMsg());
        MainActivity main = main();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        ((ViewPager) home.requireView().findViewById(R.id.viewPager)).setCurrentItem(3);
        AppHarness.settle(2000);
        Fragment square = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof MainHomeNewsSquareFragment) {
                square = f;
            }
        }
        // the newest list (the one made above) is the banner's first page
        NewsSquareBanner lists = square.requireView().findViewById(R.id.news_banner);
        lists.setAutoPlay(false).getViewPager().setCurrentItem(0, false);
        AppHarness.settle(500);
        View page = ((RecyclerView) lists.getViewPager().getChildAt(0)).getLayoutManager().findViewByPosition(0);
        page.findViewById(R.id.shadow).performClick();
        Intent list = shadowOf(AppHarness.app()).getNextStartedActivity();
        RecyclerView games5 = page.findViewById(R.id.rv);
        AppHarness.rowTexts(games5); // lays the page's game tiles out
        assertEquals(5, games5.getChildCount());
        games5.getChildAt(4).performClick();
        Intent tile = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(list.getComponent(), tile.getComponent());
        assertEquals(list.getStringExtra("key_id"), tile.getStringExtra("key_id"));
    }

    /** Two resource rows (template 11) of the recommend page, bound one after the other: each keeps its own resources. */
    @Test
    public void resourceRowsKeepTheirOwnResources() {
        String row = "{\"listType\":11,\"entity\":{\"title\":\"%s\",\"frgItem2\":{\"id\":\"%s\",\"template\":11,\"target_type\":\"4\","
                + "\"list\":[{\"resource\":{\"rid\":\"%s\",\"title\":\"%s\"}}]}}}";
        RecyclerView list = recommendRows("[" + String.format(row, "资源一", "11", "r1", "资源甲") + ","
                + String.format(row, "资源二", "12", "r2", "资源乙") + "]");
        List<String> first = AppHarness.visibleTexts(list.getChildAt(0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("资源一", "资源甲")) && !first.contains("资源乙"));
    }

    /** A web tab opens (as the home tabs make it: its URL only), and its page's task jump 2 with a topic's JSON opens that topic. */
    @Test
    public void webTabTaskJumpOpensItsTopic() {
        com.lorvivik.mwzs.ui.home.extra.MainHomeExtraFragment web = webTab();
        web.new JsBridge().taskJump("2", "{\"special_id\":\"14\",\"stype\":\"1\",\"background_color\":\"#3366ff\"}");
        Intent next = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("14", next.getStringExtra("id"));
    }

    /** The nav grid's 排行 (ranking) item, tapped on a screen other than the main one, keeps the screen open. */
    @Test
    public void rankNavItemOnAnotherScreenKeepsItOpen() {
        AppHarness.server();
        com.lorvivik.mwzs.ui.base.BaseActivity screen = (com.lorvivik.mwzs.ui.base.BaseActivity)
                AppHarness.start(new Intent(AppHarness.app(), com.lorvivik.mwzs.ui.mine.setting.SettingActivity.class));
        com.lorvivik.mwzs.ui.home.recommend.RecommendTopTypeHorAdapter nav = new com.lorvivik.mwzs.ui.home.recommend.RecommendTopTypeHorAdapter();
        nav.setNewData(new java.util.ArrayList<>(Arrays.asList(new com.lorvivik.mwzs.entity.MainHomeEntity.GameTypeEntity("排行", "", "", null, 17, "",
                new com.lorvivik.mwzs.entity.MainHomeEntity.GameTypeEntity.ParamsEntity("", "", "", 0, null, null, "3"), "", ""))));
        new com.lorvivik.mwzs.ui.home.recommend.GridNavigationClickHandler(screen, "", "recommend_Clicks").onItemClick(nav, null, 0);
        assertEquals("3", com.lorvivik.mwzs.ui.rank.parent.MainRankFragment.Companion.getSelectedRankType());
        assertFalse(screen.isFinishing());
    }

    /** A web tab with pages behind it: a back press (its down and up) goes back one page; other keys go back none. */
    @Test
    public void webTabBackPressGoesBackOnePage() throws ReflectiveOperationException {
        com.lorvivik.mwzs.ui.home.extra.MainHomeExtraFragment web = webTab();
        android.webkit.WebView page = web.requireView().findViewById(R.id.webView);
        shadowOf(page).setCanGoBack(true);
        java.lang.reflect.Field field = View.class.getDeclaredField("mListenerInfo");
        field.setAccessible(true);
        Object listeners = field.get(page);
        field = listeners.getClass().getDeclaredField("mOnKeyListener");
        field.setAccessible(true);
        View.OnKeyListener keys = (View.OnKeyListener) field.get(listeners);
        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER}) {
            keys.onKey(page, key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            keys.onKey(page, key, new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }

    /** A big-picture row (template 19) with no games: a tap on its first card opens nothing. */
    @Test
    public void emptyBigPictureRowTapOpensNothing() {
        RecyclerView list = recommendRows("[{\"listType\":19,\"entity\":{\"title\":\"大图\",\"frgItem2\":{\"id\":\"19\",\"template\":19,\"list\":[]}}}]");
        list.getChildAt(0).findViewById(R.id.ctl_first).performClick();
        assertNull(shadowOf(AppHarness.app()).getNextStartedActivity());
    }

    /** The year summary left with back: the music volume it turned off on pause is given back. */
    @Test
    public void yearSummaryLeftWithBackGivesTheVolumeBack() {
        android.media.AudioManager audio = (android.media.AudioManager) AppHarness.app().getSystemService(android.content.Context.AUDIO_SERVICE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 7, 0);
        org.robolectric.android.controller.ActivityController<com.lorvivik.mwzs.ui.home.recommend.YearSummarizeActivity> summary =
                org.robolectric.Robolectric.buildActivity(com.lorvivik.mwzs.ui.home.recommend.YearSummarizeActivity.class,
                        new Intent(AppHarness.app(), com.lorvivik.mwzs.ui.home.recommend.YearSummarizeActivity.class).putExtra("key_url", "about:blank")).setup();
        summary.get().onBackPressed();
        summary.pause().stop().destroy();
        assertEquals(7, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }
}
