package com.lorvivik.mwzs.ui.home.good;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The find tab (风向标): the stub's shortcuts and its discover sections with their games. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    @Test
    public void showsShortcutsAndSections() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1000);
        main.findViewById(R.id.tv_wind_vane).performClick();
        AppHarness.settle(2000);
        Fragment find = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFindFragment) {
                find = f;
            }
        }
        List<String> texts = AppHarness.rowTexts(find.requireView().findViewById(R.id.include_list));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("分类", "排行", "积分商城", "发现好游戏", "迷宫守卫")));
    }
}
