package com.lorvivik.mwzs.ui.home.inventory.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

    /** Long-pressing one's own comment opens its menu: the comment, 回复, 复制, 删除, 取消; 复制 copies the text. */
    @Test
    public void longPressOnCommentOpensItsMenu() {
        AppHarness.server();
        AppHarness.login("player01", "123456");
        Activity detail = AppHarness.start(new Intent(AppHarness.app(), InventoryDetailActivity.class).putExtra("key_id", "901"));
        AppHarness.settle(2000);
        detail.findViewById(R.id.tv_cmt).performClick();
        Dialog input = AppHarness.shownDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("太空那款真的耐玩");
        input.findViewById(R.id.tv_reply).performClick();
        AppHarness.settle(1500);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        AppHarness.rowTexts(list);
        AppHarness.row(list, "太空那款真的耐玩").performLongClick();
        View menu = AppHarness.shownDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("星海旅人:太空那款真的耐玩", "回复", "复制", "删除", "取消"), AppHarness.visibleTexts(menu));
        assertTrue(AppHarness.clickText(menu, "复制"));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("太空那款真的耐玩", clipboard.getText().toString());
        assertNull(AppHarness.shownDialog());
    }
}
