/*
 * Signs in, opens game 101's detail page, switches to its 问答 tab and opens a question from the
 * tab's list, then writes two answers through the reply editor and checks that both appear in the
 * question page's list. Each step waits with settle so the page's loading and layout finish before
 * its views are read.
 */
package com.lorvivik.mwzs.ui.game.detail.qu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The game page's 问答 tab: a question opens, and two answers written there are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GameQuTest {

    @Test
    public void questionTabListsQuestionAndTakesTwoAnswers() {
        AppHarness.login("player01", "123456");
        GameDetailActivity.Launcher.launch(AppHarness.app(), "101", "");
        // Cast to FragmentActivity so the tab's fragment can be found through the support fragment
        // manager below.
        FragmentActivity detail = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.clickText(((GameDetailActivity) detail).getBinding().tab, "问答"));
        AppHarness.settle(1500);
        Fragment tab = null;
        // Keeps the last GameDetailQuListFragment found; if none is attached, tab stays null and
        // requireView below throws, which fails the test.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameDetailQuListFragment) {
                tab = f;
            }
        }
        List<String> rows = AppHarness.rowTexts(tab.requireView());
        assertTrue(rows.toString(), AppHarness.clickRow(tab.requireView(), "新手先练哪条线？"));
        Activity qu = AppHarness.followNext();
        AppHarness.settle(1500);

        // Each pass opens a fresh editor page from the question, types one answer and releases it,
        // so the two answers go out as separate posts.
        for (String answer : new String[]{"先刷星尘副本攒材料", "每日任务的星核留着升星"}) {
            qu.findViewById(R.id.tv_reply_floor).performClick();
            Activity write = AppHarness.followNext();
            ((EditText) write.findViewById(R.id.editor)).setText(answer);
            write.findViewById(R.id.tv_release).performClick();
            AppHarness.settle(1500);
        }
        rows = AppHarness.rowTexts(qu.findViewById(R.id.recyclerView));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("先刷星尘副本攒材料", "每日任务的星核留着升星")));
    }
}
