package com.lorvivik.mwzs.ui.home.bt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The BT game list (game type 2), as the home BT page's footer opens it: the BT games only. */
@RunWith(RobolectricTestRunner.class)
public class BtGameListTest {

    @Test
    public void listsOnlyBtGames() {
        AppHarness.server();
        BtGameListActivity.Launcher.startDefault(AppHarness.host());
        Activity list = AppHarness.followNext();
        AppHarness.settle(2000);
        List<String> texts = AppHarness.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("疾风赛车"));
        assertFalse(texts.toString(), texts.contains("剑影江湖") || texts.contains("星海远征"));
    }

    /** The home BT page's BT游戏 button opens the BT game list. */
    @Test
    public void btNavButtonListsBtGames() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(2500);
        assertTrue(((View) AppHarness.findText(main.getWindow().getDecorView(), "BT游戏").getParent().getParent()).performClick());
        AppHarness.settle(2000);
        View bt = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            bt = f instanceof MainHomeBTFragment ? f.requireView().findViewById(R.id.recyclerView) : bt;
        }
        AppHarness.rowTexts(bt);
        assertTrue(AppHarness.clickRow(bt, "BT游戏"));
        Activity list = AppHarness.followNext();
        AppHarness.settle(2000);
        assertTrue(String.valueOf(list), list instanceof BtGameListActivity);
        List<String> texts = AppHarness.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("疾风赛车"));
        assertFalse(texts.toString(), texts.contains("星海远征"));
    }
}
