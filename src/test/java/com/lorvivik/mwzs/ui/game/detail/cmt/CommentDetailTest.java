/*
 * Follows a review from game 101's comment tab to the review's own page and replies there, signed
 * in as player01. reply opens the reply dialog from the page's comment bar, types the text, sends
 * it and waits 1000 ms; each send is judged by the latest toast. Blank text and text with a link
 * are refused, and an accepted reply raises the reply count from 0 to 1.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A player's review, opened from the detail page's comment tab, and replying to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CommentDetailTest {

    /**
     * A review of game 101 served by the harness; the same text the detail page test finds on the
     * comment tab.
     */
    private static final String REVIEW = "舰船改装系统很自由，推荐给喜欢太空题材的朋友。";

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
        AppHarness.login("player01", "123456");
    }

    private static void reply(Activity detail, String text) {
        detail.findViewById(R.id.ctl_cmt).performClick();
        // Takes the dialog the harness reports as shown, so the tap above must open it at once.
        Dialog dialog = AppHarness.shownDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_reply).performClick();
        AppHarness.settle(1000);
    }

    @Test
    public void reviewOpensFromCommentTabAndTakesReply() {
        // Type "4" opens the page at the review tab, so the pager already holds REVIEW.
        GameDetailActivity.Launcher.start2(AppHarness.app(), "101", "4", false, "", false, false, false);
        Activity game = AppHarness.followNext();
        AppHarness.settle(1500);
        ViewPager pager = game.findViewById(R.id.view_pager);
        assertTrue(AppHarness.clickRow(pager, REVIEW));

        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        assertNotNull(AppHarness.findText(detail.getWindow().getDecorView(), REVIEW));
        assertNotNull(AppHarness.findText(detail.getWindow().getDecorView(), "全部回复(0)"));

        // Whitespace only counts as empty text.
        reply(detail, "   ");
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        reply(detail, "看这里 http://example.com");
        assertEquals("含有禁止发布的链接，请修改后发布", ShadowToast.getTextOfLatestToast());
        reply(detail, "同感，改装很好玩");
        assertEquals("评论成功，审核通过后即可查看", ShadowToast.getTextOfLatestToast());
        // The count goes up even though the toast says the reply waits for review.
        assertNotNull(AppHarness.findText(detail.getWindow().getDecorView(), "全部回复(1)"));
    }
}
