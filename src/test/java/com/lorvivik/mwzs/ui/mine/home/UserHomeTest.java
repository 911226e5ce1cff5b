/*
 * Exercises the two home-page activities: OtherHomeActivity for another user and MyHomeActivity
 * for the signed-in user. Each is started through its Companion launcher and picked up with
 * followNext. The tests follow and unfollow users 1003 and 1002, open a fans list, and read the
 * 游戏单 tab. They also change nickname and gender on the own profile and tap each part of a 留言板 row
 * to check which activity or intent it starts. myBoardFirstMessage is shared by the two own-board
 * tests; it returns the first message row below the list's header.
 */
package com.lorvivik.mwzs.ui.mine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity;
import com.lorvivik.mwzs.ui.mine.home.msg.MsgDetailActivity;
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity;
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeMsgBoardFragment;
import com.lorvivik.mwzs.ui.witget.preview.SLPreviewActivity;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Users' home pages: my own (the mine tab's avatar) and another user's, with following and fans. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    @Test
    public void followAnotherUserAndAppearAmongTheirFans() {
        AppHarness.login("player01", "123456");
        OtherHomeActivity.Companion.start(AppHarness.host(), "1003", 0);
        Activity home = AppHarness.followNext();
        AppHarness.settle(1500);
        // User 1003 starts as not followed by player01, so the button must read +关注 before the
        // click and 已关注 after it.
        TextView follow = home.findViewById(R.id.tv_follow);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        AppHarness.settle(1000);
        assertEquals("已关注", follow.getText().toString());

        // Tapping the fans count opens the fans list, where player01's nickname 星海旅人 must now
        // appear.
        home.findViewById(R.id.tv_fans_num).performClick();
        Activity fans = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.visibleTexts(fans.getWindow().getDecorView()).contains("星海旅人"));
    }

    /** Another user's 游戏单 tab lists the game lists they made (farmer02: one). */
    @Test
    public void otherUsersGameListTabShowsTheirLists() {
        AppHarness.login("player01", "123456");
        OtherHomeActivity.Companion.start(AppHarness.host(), "1002", 0);
        Activity home = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.clickText(home.getWindow().getDecorView(), "游戏单"));
        AppHarness.settle(1500);
        // The shown page is found by its android:switcher: tag, built from the pager id and
        // current item; this is the name a FragmentPagerAdapter gives its pages. The lookup relies
        // on the 游戏单 tap having made that page current.
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.view_pager);
        android.view.View page = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).requireView();
        // The failure message prints the collected rows, so a failing run shows what the tab held.
        assertTrue(AppHarness.rowTexts(page).toString(), AppHarness.rowTexts(page).contains("离线也能玩的治愈小游戏"));
    }

    /** player01 and farmer02 follow each other (data file): the page reads followed, and unfollowing works. */
    @Test
    public void mutualFollowShowsFollowedAndCanBeUndone() {
        AppHarness.login("player01", "123456");
        OtherHomeActivity.Companion.start(AppHarness.host(), "1002", 0);
        Activity home = AppHarness.followNext();
        AppHarness.settle(1500);
        TextView follow = home.findViewById(R.id.tv_follow);
        // Unlike user 1003, user 1002 starts as followed, so a single click must turn 已关注 into
        // +关注.
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        AppHarness.settle(1000);
        assertEquals("+关注", follow.getText().toString());
    }

    /** No change is under review, so the profile tab lets the nickname be edited. */
    @Test
    public void nicknameCanBeEditedOnProfileTab() {
        AppHarness.login("player01", "123456");
        // This call differs from the one in myHomeShowsMyProfile only in the last argument, 1
        // instead of 0, and that is the page holding ll_nickname.
        MyHomeActivity.Companion.start(AppHarness.host(), false, false, 0, "", 1);
        Activity home = AppHarness.followNext();
        AppHarness.settle(1500);
        home.findViewById(R.id.ll_nickname).performClick();
        assertEquals(com.lorvivik.mwzs.ui.mine.info.ModifyNicknameActivity.class, AppHarness.followNext().getClass());
    }

    @Test
    public void myHomeShowsMyProfile() {
        AppHarness.login("player01", "123456");
        MyHomeActivity.Companion.start(AppHarness.host(), false, false, 0, "", 0);
        Activity home = AppHarness.followNext();
        AppHarness.settle(1500);
        // 星海旅人 is player01's nickname; ModifyNicknameTest also starts from that text.
        assertTrue(AppHarness.visibleTexts(home.getWindow().getDecorView()).contains("星海旅人"));
    }

    @Test
    public void genderIsChangedOnMyProfileTab() {
        AppHarness.login("player01", "123456");
        MyHomeActivity.Companion.start(AppHarness.host(), false, false, 0, "", 1);
        Activity home = AppHarness.followNext();
        AppHarness.settle(1500);
        home.findViewById(R.id.ll_sex).performClick();
        // The gender choice comes up as a dialog. tv_woman must update both the tv_sex label and
        // the stored user.
        AppHarness.shownDialog().findViewById(R.id.tv_woman).performClick();
        AppHarness.settle(1000);
        assertEquals("女", ((TextView) home.findViewById(R.id.tv_sex)).getText().toString());
        // This reads UserManager's user rather than the screen, so the new gender, 2, must reach
        // the local user as well as the label.
        assertEquals(2, com.lorvivik.mwzs.common.UserManager.getInstance().getUser().getGender());
    }

    /** A message on another user's 留言板 (farmer02's, written by player01): 举报 reports it, its third picture opens the viewer there. */
    @Test
    public void otherUsersBoardMessageReportsAndShowsItsPicture() {
        AppHarness.login("player01", "123456");
        // Tab index 4 opens user 1002's 留言板 directly.
        OtherHomeActivity.Companion.start(AppHarness.host(), "1002", 4);
        FragmentActivity home = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        View row = null;
        // Here OtherHomeMsgBoardFragment is in the activity's own manager. The own-home board
        // fragment is instead found one level down, in a child manager, by myBoardFirstMessage.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtherHomeMsgBoardFragment) {
                // the 全部留言 header comes first
                row = ((RecyclerView) f.requireView().findViewById(R.id.recyclerView)).getChildAt(1);
            }
        }
        // tv_operate is the 举报 action. followNext takes the started report activity before the
        // same row's picture is tapped.
        row.findViewById(R.id.tv_operate).performClick();
        assertEquals(GameQuOrCmtReportActivity.class, AppHarness.followNext().getClass());
        // iv_2 is the third picture slot, so the viewer's intent must carry position 2; the -1
        // default makes a missing extra fail.
        row.findViewById(R.id.iv_2).performClick();
        Intent picture = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(SLPreviewActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(2, picture.getIntExtra(PreviewBuilder.KEY_POSITION, -1));
    }

    /** My home opened at its 留言板: the row of its first message. */
    private static View myBoardFirstMessage() {
        // Opens the home of whoever the caller signed in; both callers sign in as farmer02, whose
        // board holds a message.
        MyHomeActivity.Companion.start(AppHarness.host(), false, false, 4, "", 0);
        FragmentActivity home = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        View row = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The board fragment is a page inside another fragment, so each activity-level
            // fragment's child manager is searched. getChildAt(1) skips the header at index 0 and
            // returns null when fewer than two rows are laid out.
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof MyHomeMsgBoardFragment) {
                    row = ((RecyclerView) page.requireView().findViewById(R.id.recyclerView)).getChildAt(1);
                }
            }
        }
        return row;
    }

    /** A message on my 留言板: the writer's name opens their home, 举报 reports it, its picture opens the viewer, 回复 the message. */
    @Test
    public void myBoardMessageOpensWriterReportsShowsPictureAndDetail() {
        AppHarness.login("farmer02", "abc123");
        View row = myBoardFirstMessage();
        // Each tap is followed by followNext or an intent check before the next tap, so each
        // assertion sees only what that tap started.
        row.findViewById(R.id.tv_name).performClick();
        assertEquals(OtherHomeActivity.class, AppHarness.followNext().getClass());
        row.findViewById(R.id.tv_operate).performClick();
        assertEquals(GameQuOrCmtReportActivity.class, AppHarness.followNext().getClass());
        row.findViewById(R.id.iv_0).performClick();
        // iv_0 is the first picture slot, so the viewer must be asked to open at position 0.
        assertEquals(0, Shadows.shadowOf(AppHarness.app()).getNextStartedActivity().getIntExtra(PreviewBuilder.KEY_POSITION, -1));
        row.findViewById(R.id.tv_reply_num).performClick();
        assertEquals(MsgDetailActivity.class, AppHarness.followNext().getClass());
    }

    /** A reply under a message on my 留言板, tapped, opens the message's page at its replies. */
    @Test
    public void myBoardReplyOpensTheMessage() {
        AppHarness.login("farmer02", "abc123");
        // A reply 谢谢你的存档 is posted through the game API before the board opens, so the message's
        // rv_reply list has a row to tap. 2501 is among the arguments and is later looked for in
        // the started intent.
        com.lorvivik.mwzs.api.ApiManager.Companion.getInstance().getGameApi().addTopicPostCmtReply("1001", "谢谢你的存档", "2501", 0).blockingFirst();
        View row = myBoardFirstMessage();
        RecyclerView replies = row.findViewById(R.id.rv_reply);
        AppHarness.rowTexts(replies);
        // performClick returns true only when a click listener was attached and called, so this
        // also checks that the reply's root view handles taps.
        assertTrue(replies.getChildAt(0).findViewById(R.id.root).performClick());
        Intent next = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras are matched through their string form, which only needs 2501 to appear
        // somewhere in the bundle.
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("2501"));
    }
}
