/*
 * One test opens the zone screen from a host activity and checks that its top game, its section
 * titles and some of their games and texts appear. The other inflates the today-game row layout on
 * its own and checks its binding's title field.
 */
package com.lorvivik.mwzs.ui.home.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.databinding.ItemMainTodayNewGameBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The Tencent zone: its top game and its three sections with their games. */
@RunWith(RobolectricTestRunner.class)
public class TencentGameTest {

    @Test
    public void showsTopGameAndSections() {
        AppHarness.server();
        Activity host = AppHarness.host();
        host.startActivity(new Intent(host, TencentGameActivity.class));
        Activity zone = AppHarness.followNext();
        AppHarness.settle(2000);
        List<String> texts = AppHarness.rowTexts(zone.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("星海远征", "今日精选", "迷宫守卫", "小编推荐",
                "热门游戏", "方块物语", "种田养殖的像素风经营游戏")));
    }

    @Test
    public void todayGameRowBindsItsTitleView() {
        ItemMainTodayNewGameBinding row = ItemMainTodayNewGameBinding.inflate(LayoutInflater.from(AppHarness.app()));
        // The generated tvTitle field must be the view whose id is tv_title.
        assertEquals(R.id.tv_title, row.tvTitle.getId());
    }
}
