package com.lorvivik.mwzs.ui.home.inventory.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** A game list (游戏单) opened as the home page's game-list tab opens it: its title, author, games and the reasons given. */
@RunWith(RobolectricTestRunner.class)
public class InventoryDetailTest {

    @Test
    public void showsTheListAndItsGames() {
        AppHarness.server();
        Activity detail = AppHarness.start(new Intent(AppHarness.app(), InventoryDetailActivity.class).putExtra("key_id", "901"));
        AppHarness.settle(2000);
        List<String> texts = AppHarness.rowTexts(detail.findViewById(R.id.recyclerView));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("适合周末的太空与竞速", "星海旅人", "星海远征", "疾风赛车")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("漂移手感一流")));
    }
}
