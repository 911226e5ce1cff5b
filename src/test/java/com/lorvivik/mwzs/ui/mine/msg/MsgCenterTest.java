/*
 * Tests the message centre with two accounts: farmer02 acts and player01 receives. Each test signs
 * in, opens MsgCenterActivity at a tab index, and reads texts from the window, the tab indicator
 * or a tab's fragment. By the tests' use, the indexes are 0 notices, 1 replies, 2 likes and 3
 * board messages. Tests that need a new message first sign in as farmer02 to leave a board message
 * or like a post, then sign in as player01 to see it. Unread counts come from magic_indicator,
 * where a number follows a tab's title while that tab has unread items.
 */
package com.lorvivik.mwzs.ui.mine.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity;
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity;
import com.lorvivik.mwzs.ui.mine.home.msg.MsgCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The message centre (the mine tab's bell): notices, replies, likes and board messages of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @Test
    public void noticesAreListed() {
        AppHarness.login("player01", "123456");
        // Tab 0 is notices. The last three arguments stay false and empty in every test here.
        MsgCenterActivity.Companion.start(AppHarness.host(), 0, false, "", "");
        Activity center = AppHarness.followNext();
        AppHarness.settle(1500);

        assertTrue(AppHarness.visibleTexts(center.getWindow().getDecorView()).contains("欢迎加入"));
    }

    /** Each tab counts its unread messages; opening a reply opens the comment it answers and lowers the count. */
    @Test
    public void openingAReplyOpensItsCommentAndLowersItsCount() {
        AppHarness.login("player01", "123456");
        MsgCenterActivity.Companion.start(AppHarness.host(), 1, false, "", "");
        Activity center = AppHarness.followNext();
        AppHarness.settle(1500);
        // Titles and counts come in order: 2 unread notices, 2 unread replies, and no count after
        // 赞 or 留言.
        assertEquals(List.of("通知", "2", "回复", "2", "赞", "留言"), AppHarness.visibleTexts(center.findViewById(R.id.magic_indicator)));
        assertTrue(AppHarness.clickRow(center.getWindow().getDecorView(), "谢谢，试试看！"));
        AppHarness.settle(500);
        // Opening the reply starts the detail screen of the comment it answers.
        Intent next = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(GameCmtDetailActivity.class.getName(), next.getComponent().getClassName());

        // A new centre shows the counts after the read: 回复 falls from 2 to 1 while 通知 stays at 2.
        MsgCenterActivity.Companion.start(AppHarness.host(), 1, false, "", "");
        center = AppHarness.followNext();
        AppHarness.settle(1500);
        assertEquals(List.of("通知", "2", "回复", "1", "赞", "留言"), AppHarness.visibleTexts(center.findViewById(R.id.magic_indicator)));
    }

    /** Two quick taps on one unread reply, before the first read is answered, lower its count once. */
    @Test
    public void twoQuickTapsOnAReplyLowerItsCountOnce() {
        AppHarness.login("player01", "123456");
        MsgCenterActivity.Companion.start(AppHarness.host(), 1, false, "", "");
        Activity center = AppHarness.followNext();
        AppHarness.settle(1500);
        // Both taps come with no settle between them, so the second fires before the first read
        // has been answered.
        assertTrue(AppHarness.clickRow(center.getWindow().getDecorView(), "谢谢，试试看！"));
        assertTrue(AppHarness.clickRow(center.getWindow().getDecorView(), "谢谢，试试看！"));
        AppHarness.settle(1000);
        // 1 rather than 0 shows that the second tap did not count the same reply again.
        assertEquals(List.of("通知", "2", "回复", "1", "赞", "留言"), AppHarness.visibleTexts(center.findViewById(R.id.magic_indicator)));
    }

    /** A message another user left on the board shows under 留言. */
    @Test
    public void messageLeftOnTheBoardIsListed() {
        AppHarness.login("farmer02", "abc123");
        // farmer02 writes to the board of the user given by the first argument, with an empty
        // picture list. player01 then sees the message under tab 3.
        MsgCreateActivity.Companion.start(AppHarness.host(), "1001", "0", "星海旅人", "", new ArrayList<>());
        Activity create = AppHarness.followNext();
        ((EditText) create.findViewById(R.id.et_content)).setText("一起组队吗？");
        create.findViewById(R.id.tv_release).performClick();
        AppHarness.settle(1000);

        // Signing in again switches the account for the rest of the test.
        AppHarness.login("player01", "123456");
        MsgCenterActivity.Companion.start(AppHarness.host(), 3, false, "", "");
        Activity center = AppHarness.followNext();
        AppHarness.settle(1500);
        List<String> texts = AppHarness.visibleTexts(center.getWindow().getDecorView());
        // A row shows the sender's name, two spaces and the action text, with the message text
        // shown separately.
        assertTrue(texts.toString(), texts.contains("像素农夫  给你留言了") && texts.contains("一起组队吗？"));
    }

    /** A like of the user's post shows under 赞 with the post's title and opens the post. */
    @Test
    public void likeOfAPostIsListedAndOpensThePost() {
        AppHarness.login("farmer02", "abc123");
        // farmer02 likes post 801, whose like then reaches player01's 赞 tab.
        PostDetailActivity.Launcher.start(AppHarness.host(), "801", false, "", "");
        Activity post = AppHarness.followNext();
        AppHarness.settle(1500);
        post.findViewById(R.id.tv_post_like).performClick();
        AppHarness.settle(1000);

        AppHarness.login("player01", "123456");
        MsgCenterActivity.Companion.start(AppHarness.host(), 2, false, "", "");
        FragmentActivity center = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        View likes = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the ReceiveLikeListFragment; likes stays null if none is attached.
            likes = f instanceof ReceiveLikeListFragment ? f.requireView() : likes;
        }
        assertTrue(AppHarness.visibleTexts(likes).toString(), AppHarness.visibleTexts(likes).contains("像素农夫  赞了你的帖子"));
        assertTrue(AppHarness.clickRow(likes, "新手舰队搭配推荐"));
        Intent next = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A long press offers choosing; the two chosen notices are deleted together. */
    @Test
    public void chosenNoticesAreDeleted() {
        AppHarness.login("player01", "123456");
        MsgCenterActivity.Companion.start(AppHarness.host(), 0, false, "", "");
        FragmentActivity center = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        View notices = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            notices = f instanceof NoticeListFragment ? f.requireView() : notices;
        }
        // findText returns the text view itself. Walking up the parents until the RecyclerView
        // gives the whole row, which is what takes the long press.
        View row = AppHarness.findText(notices, "欢迎加入");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        AppHarness.settle(300);
        // In choose mode, a plain tap on 系统维护公告 selects it along with the long-pressed notice.
        AppHarness.shownDialog().findViewById(R.id.tv_multi_choose).performClick();
        AppHarness.settle(300);
        assertTrue(AppHarness.clickRow(notices, "系统维护公告"));
        // deleteBg opens a second dialog, and tv_ok confirms the deletion.
        notices.findViewById(R.id.deleteBg).performClick();
        AppHarness.shownDialog().findViewById(R.id.tv_ok).performClick();
        AppHarness.settle(1500);
        List<String> texts = AppHarness.visibleTexts(notices);
        assertTrue(texts.toString(), !texts.contains("欢迎加入") && !texts.contains("系统维护公告"));
    }

    /** 全部已读 reads the shown tab only: after it on 回复, the notices stay unread. */
    @Test
    public void readAllReadsTheShownTabOnly() {
        AppHarness.login("player01", "123456");
        MsgCenterActivity.Companion.start(AppHarness.host(), 1, false, "", "");
        Activity center = AppHarness.followNext();
        AppHarness.settle(1500);
        // r_linear_layout is the 全部已读 control, clicked while tab 1 is shown.
        center.findViewById(R.id.r_linear_layout).performClick();
        AppHarness.settle(1000);

        MsgCenterActivity.Companion.start(AppHarness.host(), 1, false, "", "");
        center = AppHarness.followNext();
        AppHarness.settle(1500);
        // No number follows 回复 any more, while 通知 still shows 2.
        assertEquals(List.of("通知", "2", "回复", "赞", "留言"), AppHarness.visibleTexts(center.findViewById(R.id.magic_indicator)));
    }
}
