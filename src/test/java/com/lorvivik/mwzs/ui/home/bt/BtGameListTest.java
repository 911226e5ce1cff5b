package com.lorvivik.mwzs.ui.home.bt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivik.mwzs.AppHarness;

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
}
