package com.lorvivik.mwzs.ui.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.ui.home.recommend.MainHomeRecommendFragment;
import com.lorvivik.mwzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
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
}
