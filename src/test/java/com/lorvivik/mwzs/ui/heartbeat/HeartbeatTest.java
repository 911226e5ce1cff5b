/*
 * Signs in as farmer02 and starts the heartbeat card page, which first shows a tag dialog that
 * each test cancels before reading the cards. The cards sit in a ViewPager2 whose first child is
 * its internal RecyclerView, so the tests take the first card as that RecyclerView's first child.
 * The tests cover toggling collect on the first card's game and opening the game page from the
 * card's info block and its description. They also cover rebinding a card after its text and
 * screenshot fields are blanked by reflection.
 */
package com.lorvivik.mwzs.ui.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.DownloadEntity;
import com.lorvivik.mwzs.entity.GameInfo;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/** The "heartbeat" cards (from the home grid): games one card each; the one shown is collected, then let go. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void cardsShowGamesAndOneIsCollected() {
        AppHarness.login("farmer02", "abc123");
        Activity a = AppHarness.start(new Intent(AppHarness.app(), HeartbeatActivity.class));
        AppHarness.settle(1000);
        Dialog tags = AppHarness.shownDialog();
        tags.findViewById(R.id.tv_cancel).performClick();
        AppHarness.settle(1000);

        ViewPager2 pager = a.findViewById(R.id.view_pager);
        HeartbeatAdapter adapter = (HeartbeatAdapter) pager.getAdapter();
        assertTrue(adapter.getData().size() > 1);
        GameInfo first = adapter.getData().get(0);
        // An exact 1080×1920 measure and layout make the pager's RecyclerView create the first
        // card's view before it is read.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        View card = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        assertEquals(first.getTitle(), ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        card.findViewById(R.id.tv_collect).performClick();
        AppHarness.settle(1000);
        // The assertion reads the same GameInfo object taken from the adapter, so the collect
        // state is expected to change on that object.
        assertTrue(first.isCollect());

        card.findViewById(R.id.tv_collect).performClick();
        AppHarness.settle(1000);
        // A second tap on the same button un-collects the game, shown by the toast and by the flag
        // going back to false.
        assertEquals("已取消收藏此游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isCollect());
    }

    /** A card's game info (icon, name) and its one-line description open the game's page. */
    @Test
    public void cardGameInfoOpensTheGamePage() {
        AppHarness.login("farmer02", "abc123");
        Activity a = AppHarness.start(new Intent(AppHarness.app(), HeartbeatActivity.class));
        AppHarness.settle(1000);
        AppHarness.shownDialog().findViewById(R.id.tv_cancel).performClick();
        AppHarness.settle(1000);
        View card = ((RecyclerView) ((ViewPager2) a.findViewById(R.id.view_pager)).getChildAt(0)).getChildAt(0);
        card.findViewById(R.id.ll_game_info).performClick();
        // Both the info block and the description must start the game page, and each is checked
        // right after its own click.
        assertEquals(GameDetailActivity.class, AppHarness.followNext().getClass());
        card.findViewById(R.id.tv_desc).performClick();
        assertEquals(GameDetailActivity.class, AppHarness.followNext().getClass());
    }

    /** A card rebound for a game with no feature text, no content and no screenshots binds and shows no screenshot row. */
    @Test
    public void cardWithoutTextOrScreenshotsShowsNoScreenshots() throws Exception {
        AppHarness.login("farmer02", "abc123");
        Activity a = AppHarness.start(new Intent(AppHarness.app(), HeartbeatActivity.class));
        AppHarness.settle(1000);
        AppHarness.shownDialog().findViewById(R.id.tv_cancel).performClick();
        AppHarness.settle(1000);
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        HeartbeatAdapter adapter = (HeartbeatAdapter) pager.getAdapter();
        // Of the fields set below, game_feature and jietu_list are declared on GameInfo and
        // content on DownloadEntity, so each call names the class that declares the field.
        GameInfo first = adapter.getData().get(0);
        set(GameInfo.class, first, "game_feature", "");
        set(DownloadEntity.class, first, "content", null);
        set(GameInfo.class, first, "jietu_list", Collections.emptyList());
        // Rebinding position 0 makes the card bind the blanked fields, and the layout below then
        // lays out the rebound card.
        adapter.notifyItemChanged(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        View card = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        assertEquals(View.GONE, card.findViewById(R.id.rv_screenshot).getVisibility());
    }

    /**
     * getDeclaredField finds only fields declared on the given class, not inherited ones, so owner
     * must be the class that declares name. setAccessible lets private fields be written.
     */
    private static void set(Class<?> owner, Object target, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
