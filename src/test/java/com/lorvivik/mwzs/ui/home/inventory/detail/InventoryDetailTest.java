/*
 * Opens the game-list detail screen for list 901 through the key_id extra, checks what it shows,
 * then works its comments. One test posts a comment through the screen's input dialog, then checks
 * the long-press menu and copying. The other creates two comments through the API before opening
 * the screen. It deletes one through the menu and a confirm dialog, and checks that both counters
 * follow.
 */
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
import android.widget.TextView;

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
        // The reason is matched by its ending, so any text before it in the same row does not
        // matter.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("漂移手感一流")));
    }

    /** Long-pressing one's own comment opens its menu: the comment, 回复, 复制, 删除, 取消; 复制 copies the text. */
    @Test
    public void longPressOnCommentOpensItsMenu() {
        AppHarness.server();
        AppHarness.login("player01", "123456");
        Activity detail = AppHarness.start(new Intent(AppHarness.app(), InventoryDetailActivity.class).putExtra("key_id", "901"));
        AppHarness.settle(2000);
        // The comment is posted first so the list holds one written by the logged-in member, whose
        // menu carries 删除.
        detail.findViewById(R.id.tv_cmt).performClick();
        Dialog input = AppHarness.shownDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("太空那款真的耐玩");
        input.findViewById(R.id.tv_reply).performClick();
        AppHarness.settle(1500);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        AppHarness.rowTexts(list);
        AppHarness.row(list, "太空那款真的耐玩").performLongClick();
        View menu = AppHarness.shownDialog().getWindow().getDecorView();
        // The menu's texts in order: the comment as nickname:content, then its four actions.
        assertEquals(Arrays.asList("星海旅人:太空那款真的耐玩", "回复", "复制", "删除", "取消"), AppHarness.visibleTexts(menu));
        assertTrue(AppHarness.clickText(menu, "复制"));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("太空那款真的耐玩", clipboard.getText().toString());
        // Choosing 复制 also closes the menu, so no dialog is left shown.
        assertNull(AppHarness.shownDialog());
    }

    /** Deleting one of one's two comments: the count in the header and on the comment button drops to 1. */
    @Test
    public void deletingACommentLowersTheCount() {
        AppHarness.login("player01", "123456");
        // Both comments are made through the API before the screen opens, so its first load
        // already counts 2.
        for (String text : new String[]{"第一条评论", "第二条评论"}) {
            com.lorvivik.mwzs.api.ApiManager.Companion.getInstance().getUserService().createInventoryCmt("901", text, 1).blockingFirst();
        }
        Activity detail = AppHarness.start(new Intent(AppHarness.app(), InventoryDetailActivity.class).putExtra("key_id", "901"));
        AppHarness.settle(2000);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        AppHarness.rowTexts(list);
        assertEquals("共2条评论", ((TextView) detail.findViewById(R.id.tv_cmt_number)).getText().toString());
        AppHarness.row(list, "第一条评论").performLongClick();
        assertTrue(AppHarness.clickText(AppHarness.shownDialog().getWindow().getDecorView(), "删除"));
        // 删除 asks again; tv_ok in that second dialog confirms the delete.
        AppHarness.shownDialog().findViewById(R.id.tv_ok).performClick();
        AppHarness.settle(1500);
        AppHarness.rowTexts(list);
        // Header and button are separate views: the header shows 共1条评论, the button just 1.
        assertEquals("共1条评论", ((TextView) detail.findViewById(R.id.tv_cmt_number)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_cmt_num)).getText().toString());
    }
}
