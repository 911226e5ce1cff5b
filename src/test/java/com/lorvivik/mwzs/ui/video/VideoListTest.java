package com.lorvivik.mwzs.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.home.bt.MainHomeBTFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import cn.jzvd.Jzvd;

/** The home tab's BT page, its footer's BT list switched to cards: the video card of the game with a video opens the video list, which plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VideoListTest {

    @Test
    public void videoCardOpensVideoListPlayingTheGamesVideo() {
        Activity videos = openVideoList();
        RecyclerView rows = videos.findViewById(R.id.recyclerView);
        List<String> texts = AppHarness.rowTexts(rows);
        assertTrue(texts.toString(), texts.contains("疾风赛车"));
        Jzvd first = rows.getChildAt(0).findViewById(R.id.videoView);
        String url = first.jzDataSource.getCurrentUrl().toString();
        assertTrue(url, url.endsWith("/files/video/game-103.mp4"));
        // the first video starts: on mobile data, confirm playing over it
        assertTrue(AppHarness.clickText(AppHarness.shownDialog().getWindow().getDecorView(), "流量播放"));
        AppHarness.settle(500);
        assertTrue("state " + first.state, first.state == Jzvd.STATE_PREPARING || first.state == Jzvd.STATE_PLAYING);
        Jzvd.releaseAllVideos();
    }

    @Test
    public void rowShowsTagsAndDownloadAndTapOnRowStartsItsVideo() {
        View row = ((RecyclerView) openVideoList().findViewById(R.id.recyclerView)).getChildAt(0);
        assertTrue(AppHarness.visibleTexts(row).toString(), AppHarness.findText(row, "上线送VIP5，每日登录领元宝") != null);
        View download = row.findViewById(R.id.pb_download);
        assertTrue(download.isShown() && download.getWidth() > 0 && download.getHeight() > 0);
        // the question about mobile data put aside, the video waits until a tap on its row starts it
        AppHarness.shownDialog().dismiss();
        Jzvd video = row.findViewById(R.id.videoView);
        assertEquals(Jzvd.STATE_NORMAL, video.state);
        assertTrue(row.performClick());
        assertTrue(AppHarness.clickText(AppHarness.shownDialog().getWindow().getDecorView(), "流量播放"));
        AppHarness.settle(500);
        assertTrue("state " + video.state, video.state == Jzvd.STATE_PREPARING || video.state == Jzvd.STATE_PLAYING);
        Jzvd.releaseAllVideos();
    }

    private static Activity openVideoList() {
        AppHarness.server();
        // a second start (agreement given, guide seen): the splash fetches the init config, whose
        // big_img_switch shows the list/card toggle
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SLApp.Companion.agreePrivacy();
        SLApp.Companion.preferences().setShouldShowGuide(false);
        AppHarness.startLauncher();
        AppHarness.settle(1500);
        Activity main = AppHarness.followNext();
        AppHarness.settle(1500);
        shadowOf(AppHarness.app()).clearNextStartedActivities();
        // the home tab's BT游戏 tab: its sections with their games, and at their foot the way to more
        assertTrue(((View) AppHarness.findText(main.getWindow().getDecorView(), "BT游戏").getParent().getParent()).performClick());
        AppHarness.settle(2000);
        View bt = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            bt = f instanceof MainHomeBTFragment ? f.requireView().findViewById(R.id.recyclerView) : bt;
        }
        List<String> page = AppHarness.rowTexts(bt);
        assertTrue(page.toString(), page.containsAll(Arrays.asList("BT精选", "疾风赛车")));
        assertTrue(((View) AppHarness.findText(bt, "查看更多热门游戏").getParent()).performClick());
        Activity list = AppHarness.followNext();
        AppHarness.settle(2000);
        View toggle = list.findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        RecyclerView games = list.findViewById(R.id.recyclerView);
        AppHarness.rowTexts(games);
        Jzvd card = games.getChildAt(0).findViewById(R.id.cv_bt_video_module);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.findViewById(R.id.surface_container).performClick();

        Activity videos = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(String.valueOf(videos), videos instanceof VideoListActivity);
        return videos;
    }
}
