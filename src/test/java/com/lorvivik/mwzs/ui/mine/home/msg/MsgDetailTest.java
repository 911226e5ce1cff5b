package com.lorvivik.mwzs.ui.mine.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A comment's detail page: a reply row's 举报 reports that reply, its name opens the replier's home, its long-press menu offers 删除 to its writer only. */
@RunWith(RobolectricTestRunner.class)
public class MsgDetailTest {

    @Test
    public void replyRowReportsAndOpensTheRepliersHome() {
        Activity detail = openCommentAsItsWriter();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.rowTexts(list).toString(), AppHarness.rowTexts(list).contains("不客气，后面还会更新进阶篇。"));
        // the comment is the header; its reply comes next
        View reply = list.getLayoutManager().findViewByPosition(1);
        reply.findViewById(R.id.tv_operate).performClick();
        assertEquals(GameQuOrCmtReportActivity.class, AppHarness.followNext().getClass());
        reply.findViewById(R.id.tv_name).performClick();
        assertEquals(com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity.class, AppHarness.followNext().getClass());
    }

    /** The comment's writer long-presses another user's reply: the menu offers no 删除, which only the reply's writer gets. */
    @Test
    public void longPressOnAnotherUsersReplyOffersNoDelete() {
        Activity detail = openCommentAsItsWriter();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        list.getLayoutManager().findViewByPosition(1).performLongClick();
        assertEquals(View.GONE, AppHarness.shownDialog().findViewById(R.id.tv_set_visible).getVisibility());
    }

    /** A comment the server does not know: its detail never loads, and the more button then does nothing (it crashed). */
    @Test
    public void moreButtonOfACommentThatFailedToLoadDoesNothing() {
        AppHarness.server();
        MsgDetailActivity.COMPANION.startActivity(AppHarness.host(), "999999", 0, false, false, "");
        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        detail.findViewById(R.id.fl_more).performClick();
        assertNull(AppHarness.shownDialog());
    }

    /** farmer02 signs in and opens the detail of their comment 851, which has a reply by another user. */
    private static Activity openCommentAsItsWriter() {
        AppHarness.login("farmer02", "abc123");
        MsgDetailActivity.COMPANION.startActivity(AppHarness.host(), "851", 0, false, false, "");
        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        return detail;
    }
}
