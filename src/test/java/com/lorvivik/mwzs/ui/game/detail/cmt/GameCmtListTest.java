/*
 * Works on the review rows of the game page's review tab, signed in as player01. reviewTab opens a
 * game at that tab and returns the GameCmtListFragment's view; row maps a review index to its
 * laid-out row, skipping the list header. Each like must add one to the shown count. The same row
 * button reads 举报 on another player's review and opens the report page. On game 102 it reads 删除
 * and, once confirmed, removes the player's own review.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The game page's review list: liking two reviews, reporting another's and deleting one's own from the rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GameCmtListTest {

    @Before
    public void setUp() {
        AppHarness.login("player01", "123456");
    }

    private static View reviewTab(String gameId) {
        // Type "4" opens the page directly at the review tab.
        GameDetailActivity.Launcher.start2(AppHarness.app(), gameId, "4", false, "", false, false, false);
        FragmentActivity game = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        // The fragment is searched among all the activity's fragments; the first
        // GameCmtListFragment found is the review tab.
        for (Fragment f : game.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameCmtListFragment) {
                return f.requireView();
            }
        }
        // Reached only when no review fragment was added.
        throw new IllegalStateException("no review tab");
    }

    private static View row(View tab, int index) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Called for laying out the rows, so findViewByPosition below finds them.
        AppHarness.rowTexts(list);
        // the header comes first
        return list.getLayoutManager().findViewByPosition(index + 1);
    }

    @Test
    public void rowsTakeLikesAndReport() {
        View tab = reviewTab("101");
        // The first two reviews, i = 0 and 1.
        for (int i = 0; i < 2; i++) {
            TextView praise = row(tab, i).findViewById(R.id.tv_praise);
            // The count before the tap; for example "5" must become "6".
            String before = praise.getText().toString();
            praise.performClick();
            AppHarness.settle(1000);
            assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
            // The row is fetched again, so the check reads the row as laid out after the like.
            assertEquals(String.valueOf(Integer.parseInt(before) + 1), ((TextView) row(tab, i).findViewById(R.id.tv_praise)).getText().toString());
        }
        // The first review is another player's, so this button reads 举报.
        TextView report = row(tab, 0).findViewById(R.id.tv_del);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        // Only the started activity's name is checked; the report page is not run.
        assertTrue(String.valueOf(AppHarness.followNext()).contains(GameQuOrCmtReportActivity.class.getSimpleName()));
    }

    @Test
    public void ownReviewIsDeletedFromItsRow() {
        View tab = reviewTab("102");
        // On game 102 the first review is the player's own.
        TextView delete = row(tab, 0).findViewById(R.id.tv_del);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        Dialog confirm = AppHarness.shownDialog();
        assertTrue(AppHarness.clickText(confirm.getWindow().getDecorView(), "确定"));
        AppHarness.settle(1000);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // The deleted review's text must be gone from the same list the tab kept.
        assertFalse(AppHarness.rowTexts(tab.findViewById(R.id.recyclerView)).contains("离线也能玩，种田很解压。"));
    }
}
