package com.lorvivik.mwzs.ui.game.detail.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.jzvd.Jzvd;

/** A game with a video: its cover leads the detail page's pictures and opens the player on the served video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VideoPlayTest {

    @Test
    public void videoCoverOpensPlayerOnServedVideo() throws Exception {
        AppHarness.server();
        GameDetailActivity.Launcher.launch(AppHarness.app(), "103", "");
        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        RecyclerView pictures = detail.findViewById(R.id.view_pager).findViewById(R.id.rv_newGame);
        AppHarness.rowTexts(pictures);
        pictures.getChildAt(0).performClick();
        Activity player = AppHarness.followNext();
        AppHarness.settle(1000);
        assertTrue(String.valueOf(player), player instanceof VideoPlayActivity);
        Jzvd jzvd = player.findViewById(R.id.jzvd);
        String url = jzvd.jzDataSource.getCurrentUrl().toString();
        assertTrue(url, url.endsWith("/files/video/game-103.mp4"));
        // start, on mobile data: confirm playing over it
        jzvd.startButton.performClick();
        assertTrue(AppHarness.clickText(AppHarness.shownDialog().getWindow().getDecorView(), "流量播放"));
        AppHarness.settle(500);
        assertTrue("state " + jzvd.state, jzvd.state == Jzvd.STATE_PREPARING || jzvd.state == Jzvd.STATE_PLAYING);
        // closed, as the page's onDestroy does (the player is global: later tests' lists would see it)
        Jzvd.releaseAllVideos();
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals("video/mp4", served.getContentType());
    }
}
