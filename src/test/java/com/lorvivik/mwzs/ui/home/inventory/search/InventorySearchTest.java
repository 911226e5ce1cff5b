/*
 * Opens the game picker and taps its search box to reach the search screen, then checks that
 * opening shows no toast. It then searches 像素 and expects a result starting with 像素农场 and none
 * starting with 星海远征.
 */
package com.lorvivik.mwzs.ui.home.inventory.search;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.home.inventory.select.SelectGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The game picker's search (添加游戏 → the search box), as the chosen-games list opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class InventorySearchTest {

    @Test
    public void searchOpensQuietlyAndFindsByName() {
        AppHarness.login("player01", "123456");
        // Clears earlier toasts so the null check below sees only what opening the search
        // produced.
        ShadowToast.reset();
        Activity picker = AppHarness.start(new Intent(AppHarness.app(), SelectGameActivity.class));
        picker.findViewById(R.id.et_search).performClick();
        Activity search = AppHarness.followNext();
        AppHarness.settle(1500);
        assertNull("no toast on opening", ShadowToast.getTextOfLatestToast());

        ((TextView) search.findViewById(R.id.et_search)).setText("像素");
        search.findViewById(R.id.tv_search).performClick();
        AppHarness.settle(1500);
        // Rows are matched by prefix, since a row's text can hold more than the game's name.
        List<String> rows = AppHarness.rowTexts(search.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> t.startsWith("像素农场"))
                && rows.stream().noneMatch(t -> t.startsWith("星海远征")));
    }
}
