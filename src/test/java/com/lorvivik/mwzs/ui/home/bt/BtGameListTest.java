/*
 * Robolectric tests of the BT game list and the home BT page, run against the stub server that
 * AppHarness.server() starts. The first two tests reach the list activity, directly through its
 * launcher or via the home screen's BT游戏 button and then the BT page's row, and check that only BT
 * games show. The next two bind JSON sections straight into a fresh MainHomeBTAdapter on a bare
 * list: btList builds the list, and bindSections fills it and returns its row texts. The last test
 * checks that GameCmtDiffCallback compares a comment's text, not just its id.
 */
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
        // The launcher only starts the activity from the host; followNext picks up that start so
        // the list can be read.
        BtGameListActivity.Launcher.startDefault(AppHarness.host());
        Activity list = AppHarness.followNext();
        // The wait lets the list's request to the stub come back before any text is read.
        AppHarness.settle(2000);
        List<String> texts = AppHarness.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("疾风赛车"));
        // Games of other types come from the same stub, so their absence shows the list is
        // filtered by type.
        assertFalse(texts.toString(), texts.contains("剑影江湖") || texts.contains("星海远征"));
    }

    /** The home BT page's BT游戏 button opens the BT game list. */
    @Test
    public void btNavButtonListsBtGames() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(2500);
        // performClick returns true only when the view has a click listener, so this asserts that
        // the tap on the label's grandparent reached a handler.
        assertTrue(((View) AppHarness.findText(main.getWindow().getDecorView(), "BT游戏").getParent().getParent()).performClick());
        AppHarness.settle(2000);
        View bt = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            // Keeps the list of the last MainHomeBTFragment found; if there is none, bt stays null
            // and the next step fails.
            bt = f instanceof MainHomeBTFragment ? f.requireView().findViewById(R.id.recyclerView) : bt;
        }
        // Lays the rows out first, so clickRow can find the BT游戏 row.
        AppHarness.rowTexts(bt);
        assertTrue(AppHarness.clickRow(bt, "BT游戏"));
        Activity list = AppHarness.followNext();
        AppHarness.settle(2000);
        // The message names whichever activity opened instead.
        assertTrue(String.valueOf(list), list instanceof BtGameListActivity);
        List<String> texts = AppHarness.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("疾风赛车"));
        assertFalse(texts.toString(), texts.contains("星海远征"));
    }

    /** Binds the BT home adapter's rows for the given sections (JSON as the API sends them) in the list, laid out. */
    private static List<String> bindSections(androidx.recyclerview.widget.RecyclerView list, String sections) {
        ((MainHomeBTAdapter) list.getAdapter()).setNewData(new com.google.gson.Gson().fromJson(sections,
                new com.google.gson.reflect.TypeToken<List<com.lorvivik.mwzs.entity.FragEntity>>() { }.getType()));
        return AppHarness.rowTexts(list);
    }

    private static androidx.recyclerview.widget.RecyclerView btList() {
        Activity host = AppHarness.host();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        // Each call makes a new adapter, so no rows carry over between tests.
        list.setAdapter(new MainHomeBTAdapter());
        // Attaching the list as the host's content lets it be laid out.
        host.setContentView(list);
        return list;
    }

    /** A wind-vane section (template 12) that comes without games shows its title. */
    @Test
    public void windVaneWithoutGamesShowsItsTitle() {
        // The empty list covers a section that comes with no games.
        List<String> texts = bindSections(btList(), "[{\"id\":\"9\",\"show_name\":\"风向标\",\"template\":12,\"list\":[]}]");
        assertTrue(texts.toString(), texts.contains("风向标"));
    }

    /** A resource row (template 11) bound again to another section shows that section's resources. */
    @Test
    public void reboundResourceRowShowsItsSection() {
        androidx.recyclerview.widget.RecyclerView list = btList();
        String row = "[{\"id\":\"%s\",\"show_name\":\"资源\",\"template\":11,\"target_type\":\"4\",\"list\":[{\"resource\":{\"rid\":\"%s\",\"title\":\"%s\"}}]}]";
        // This first bind proves 资源甲 did show, so its absence after the second bind means the row
        // dropped its old section.
        assertTrue(bindSections(list, String.format(row, "11", "r1", "资源甲")).contains("资源甲"));
        List<String> texts = bindSections(list, String.format(row, "12", "r2", "资源乙"));
        assertTrue(texts.toString(), texts.contains("资源乙") && !texts.contains("资源甲"));
    }

    /** A refreshed comment that keeps its id but not its text counts as changed. */
    @Test
    public void commentDiffSeesChangedText() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.lorvivik.mwzs.entity.GameCmtEntity before = gson.fromJson("{\"comment_id\":\"7\",\"content\":\"好玩\"}", com.lorvivik.mwzs.entity.GameCmtEntity.class);
        com.lorvivik.mwzs.entity.GameCmtEntity after = gson.fromJson("{\"comment_id\":\"7\",\"content\":\"很好玩\"}", com.lorvivik.mwzs.entity.GameCmtEntity.class);
        // The new list goes to the constructor and the old one to setOldList; each holds one item,
        // so position 0 compares before with after.
        GameCmtDiffCallback diff = new GameCmtDiffCallback(java.util.Collections.singletonList(after));
        diff.setOldList(java.util.Collections.singletonList(before));
        // Both comments share comment_id 7, so they count as the same item, while their content
        // differs.
        assertTrue(diff.areItemsTheSame(0, 0));
        assertFalse(diff.areContentsTheSame(0, 0));
    }
}
