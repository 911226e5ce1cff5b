/*
 * Checks the tag game list screen, reached two ways: by tapping a tag on game 101's detail page,
 * and by launching GameTagCateListActivity directly with a tag name. Both tests run on a
 * 1200dp-tall screen with the harness server answering. They compare the shown texts with the
 * games that carry the tag and with one that doesn't.
 */
package com.lorvivik.mwzs.ui.game.cate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The games of a tag, opened from a tag on a game's detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TagGameListTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
    }

    @Test
    public void tagOnDetailPageListsGamesOfThatTag() {
        GameDetailActivity.Launcher.launch(AppHarness.app(), "101", "");
        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        // The tag text is searched among the pager's views; the click starts the tag list, picked
        // up by the next followNext.
        assertTrue(AppHarness.clickText(detail.findViewById(R.id.view_pager), "角色扮演"));

        Activity list = AppHarness.followNext();
        AppHarness.settle(1500);
        View root = list.getWindow().getDecorView();
        // Assertion messages print the visible texts, so a failure shows what the page did show.
        assertTrue(String.valueOf(AppHarness.visibleTexts(root)), AppHarness.visibleTexts(root).contains("角色扮演"));
        assertNotNull(String.valueOf(AppHarness.visibleTexts(root)), AppHarness.findText(root, "星海远征"));
        assertNotNull(AppHarness.findText(root, "剑影江湖"));
        // 像素农场 is a game without this tag, so the list must not show it.
        assertNull("a game without the tag", AppHarness.findText(root, "像素农场"));
    }

    @Test
    public void tagListShowsTitleFilterRowAndOnlyTheTagsGames() {
        // the download engine's service bound as Android binds it (the list's rows offer downloads)
        AppHarness.bindDownloadService();
        // The tag name 单机 becomes both the page title and the category filter text.
        GameTagCateListActivity.Companion.launch(AppHarness.host(), "单机", "8");
        Activity list = AppHarness.followNext();
        AppHarness.settle(1500);
        TextView title = list.findViewById(R.id.tv_center_title);
        TextView cate = list.findViewById(R.id.tv_cate);
        TextView sort = list.findViewById(R.id.tv_sort);
        assertEquals("单机", title.getText().toString());
        assertEquals("单机", cate.getText().toString());
        // The sort filter starts at 最热.
        assertEquals("最热", sort.getText().toString());
        for (TextView t : new TextView[]{title, cate, sort}) {
            // isShown alone passes for a view of zero height; the height check makes sure each
            // label was laid out with room.
            assertTrue(t.getText() + " shown", t.isShown() && t.getHeight() > 0);
        }
        // rowTexts reads the texts of the rows the RecyclerView has laid out.
        List<String> rows = AppHarness.rowTexts(list.findViewById(R.id.recyclerView));
        assertTrue(rows.toString(), rows.contains("方块物语") && rows.contains("像素农场") && rows.contains("迷宫守卫"));
        // 星海远征 is listed under 角色扮演 in the first test, and it must stay out of the 单机 list.
        assertFalse(rows.toString(), rows.contains("星海远征"));
    }
}
