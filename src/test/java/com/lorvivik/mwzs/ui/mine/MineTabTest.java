/*
 * Drives the main screen with only the harness server set up and no login, so it runs as a
 * signed-out user. It switches to the mine tab, taps 收藏 inside MainMineFragment, and reads the
 * texts of the MineCollectGameFragment page that the tap adds to that fragment's child manager.
 */
package com.lorvivik.mwzs.ui.mine;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's collect page asks a signed-out user to sign in (the server answers 401 without a token). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void collectPageAsksToSignIn() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(500);
        main.findViewById(R.id.tv_mine).performClick();
        AppHarness.settle(500);
        Fragment collect = null;
        // The collect page sits two managers deep: the mine fragment is in the activity's manager,
        // and its pages are in the mine fragment's child manager. If either is missing, collect
        // stays null and the final check fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMineFragment) {
                assertTrue(AppHarness.clickText(f.requireView(), "收藏"));
                AppHarness.settle(1500);
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof MineCollectGameFragment) {
                        collect = page;
                    }
                }
            }
        }
        assertTrue(String.valueOf(AppHarness.visibleTexts(collect.requireView())),
                AppHarness.visibleTexts(collect.requireView()).contains("请先登录再查看收藏内容"));
    }
}
