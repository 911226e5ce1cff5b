/*
 * Exercises creating a game list end to end, and two of its parts. The main test logs in and
 * collects six games through the API. It opens the creation screen from the home page's second
 * pager tab, picks all six through the chosen-games and picker screens, and sets a platform cover,
 * title and text. It then expects a success toast and the screen to finish. The draft test reuses
 * one Intent to open the creation screen three times, answering the leave dialog with 保留 and then
 * 不保留. The last test binds one adapter row twice, with no screen, to check which entity receives
 * the typed reason.
 */
package com.lorvivik.mwzs.ui.home.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.api.ApiManager;
import com.lorvivik.mwzs.entity.inventory.SelectedGameEntity;
import com.lorvivik.mwzs.ui.home.inventory.select.SelectedGameListAdapter;
import com.lorvivik.mwzs.ui.home.inventory.select.InventoryFollowGameListFragment;
import com.lorvivik.mwzs.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Creating a game list from the home page's 游戏单 tab: six games picked from the collected ones, a platform cover, title and text. */
@RunWith(RobolectricTestRunner.class)
public class CreateInventoryTest {

    @Test
    public void sixCollectedGamesMakeAList() {
        AppHarness.login("player01", "123456");
        // Collecting the six ids first gives the picker's collected tab the six rows whose add
        // buttons are pressed below.
        for (String game : new String[]{"101", "102", "103", "104", "105", "106"}) {
            ApiManager.Companion.getInstance().getUserService().collectGame(game).blockingFirst();
        }
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(1500);
        // The first fragment is taken as the home page; pager item 1 is the tab that holds the
        // create button.
        View home = main.getSupportFragmentManager().getFragments().get(0).requireView();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        home.findViewById(R.id.ivCreateInventory).performClick();
        Activity create = AppHarness.followNext();
        AppHarness.settle(1000);

        // The picker opens on the chosen-games list, which opens the game picker while empty.
        create.findViewById(R.id.tv_select_game).performClick();
        Activity chosen = AppHarness.followNext();
        // The chosen-games screen starts first and the picker it opens while empty starts second,
        // so the two followNext calls must run in this order.
        FragmentActivity picker = (FragmentActivity) AppHarness.followNext();
        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHarness.settle(1500);
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof InventoryFollowGameListFragment) {
                AppHarness.rowTexts(f.requireView());
                RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
                // Only laid-out children are visited, so all six rows must be on screen; any row
                // without fl_add is skipped by the null check.
                for (int i = 0; i < list.getChildCount(); i++) {
                    View add = list.getChildAt(i).findViewById(R.id.fl_add);
                    if (add != null) {
                        add.performClick();
                    }
                }
            }
        }
        // Once all six adds have reached it, the chosen-games screen shows the count as 6款.
        assertTrue(AppHarness.visibleTexts(chosen.getWindow().getDecorView()).contains("6款"));
        // Releasing here hands the picks back to the creation screen, where the cover and text
        // steps follow.
        chosen.findViewById(R.id.tv_release).performClick();
        AppHarness.settle(1500);

        create.findViewById(R.id.iv_cover).performClick();
        // The cover dialog's platform entry opens a second dialog, and the first row of its
        // rv_platform list becomes the cover.
        AppHarness.shownDialog().findViewById(R.id.ll_platform).performClick();
        AppHarness.settle(1500);
        Dialog covers = AppHarness.shownDialog();
        AppHarness.rowTexts(covers.findViewById(R.id.rv_platform));
        ((RecyclerView) covers.findViewById(R.id.rv_platform)).getChildAt(0).performClick();
        ((TextView) create.findViewById(R.id.et_title)).setText("周末联机合集");
        ((TextView) create.findViewById(R.id.et_desc)).setText("六款适合周末和朋友一起玩的游戏。");
        create.findViewById(R.id.tv_release).performClick();
        AppHarness.settle(1500);
        assertEquals("创建游戏单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
    }

    /** A draft kept on leaving comes back on the next new list; after 不保留 the one after starts empty. */
    @Test
    public void draftNotKeptIsNotRestored() {
        AppHarness.login("player01", "123456");
        Intent create = new Intent(AppHarness.app(), CreateInventoryActivity.class);
        // The same Intent starts all three screens, so the title can only come from what is kept
        // between launches.
        Activity first = AppHarness.start(create);
        ((TextView) first.findViewById(R.id.et_title)).setText("周末联机合集");
        first.onBackPressed();
        // 保留 keeps the draft, so the second screen must show the title typed on the first.
        assertTrue(AppHarness.clickText(AppHarness.shownDialog().getWindow().getDecorView(), "保留"));
        Activity second = AppHarness.start(create);
        assertEquals("周末联机合集", ((TextView) second.findViewById(R.id.et_title)).getText().toString());
        second.onBackPressed();
        assertTrue(AppHarness.clickText(AppHarness.shownDialog().getWindow().getDecorView(), "不保留"));
        assertEquals("", ((TextView) AppHarness.start(create).findViewById(R.id.et_title)).getText().toString());
    }

    /** A chosen-games row bound to one game, then (recycled) to another: the reason shown and typed goes to that game only. */
    @Test
    public void recycledRowWritesOnlyItsOwnGamesReason() {
        SelectedGameEntity first = new SelectedGameEntity("星海远征", "", false, "101", 5f, "好玩");
        SelectedGameEntity second = new SelectedGameEntity("方块物语", "", false, "102", 5f, "耐玩");
        SelectedGameListAdapter adapter = new SelectedGameListAdapter(new ArrayList<>(Arrays.asList(first, second)));
        RecyclerView list = new RecyclerView(AppHarness.host());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
        // One holder is created and bound to row 0, then rebound to row 1, as a recycled row would
        // be.
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        ((TextView) row.getView(R.id.et_cmt)).setText("越玩越上头");
        // Typing after the rebind must not reach the first entity: its reason stays 好玩, while the
        // second one's becomes the typed text.
        assertEquals("好玩", first.getReason());
        assertEquals("越玩越上头", second.getReason());
    }
}
