package com.lorvivik.mwzs.ui.game.detail.topic.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.event.Event;
import com.lorvivik.mwzs.ui.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Commenting on a community post from its page, as the topic page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PostCommentTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.login("player01", "123456");
    }

    @Test
    public void commentIsPostedAndListed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.Launcher.start(host, "801", false, "", "");
        Activity post = AppHarness.followNext();
        AppHarness.settle(1500);

        post.findViewById(R.id.tv_cmt).performClick();
        Dialog dialog = AppHarness.shownDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("跟着配了一队，推图顺多了");
        dialog.findViewById(R.id.tv_btn_send).performClick();
        AppHarness.settle(1500);
        // The comments are under the post: scroll down to them.
        RecyclerView list = post.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.settle(500);
        assertNotNull(AppHarness.visibleTexts(post.getWindow().getDecorView()).toString(),
                AppHarness.findText(post.getWindow().getDecorView(), "跟着配了一队，推图顺多了"));
    }

    private static Activity openPost801() {
        PostDetailActivity.Launcher.start(AppHarness.host(), "801", false, "", "");
        Activity post = AppHarness.followNext();
        AppHarness.settle(1500);
        return post;
    }

    /** The comment row under the post header, laid out. */
    private static View firstCommentRow(Activity post) {
        RecyclerView list = post.findViewById(R.id.recyclerView);
        AppHarness.rowTexts(list);
        return list.getChildAt(1);
    }

    /** Liking the post and then its comment counts each up (post 801: 21 likes; its comment: 3). */
    @Test
    public void likingPostAndCommentCountsThemUp() {
        Activity post = openPost801();
        post.findViewById(R.id.tv_post_like).performClick();
        AppHarness.settle(1000);
        assertEquals("22", ((TextView) post.findViewById(R.id.tv_post_like)).getText().toString());
        firstCommentRow(post).findViewById(R.id.tv_like).performClick();
        AppHarness.settle(1000);
        assertEquals("4", ((TextView) firstCommentRow(post).findViewById(R.id.tv_like)).getText().toString());
    }

    /** Post 801's one comment is its last page: the list ends with 没有更多内容了 and asks for no further page. */
    @Test
    public void lastCommentPageEndsTheList() {
        RecyclerView list = openPost801().findViewById(R.id.recyclerView);
        AppHarness.rowTexts(list);
        AppHarness.settle(1000);
        List<String> rows = AppHarness.rowTexts(list);
        assertTrue(rows.toString(), rows.contains("没有更多内容了"));
    }

    /** Tapping a comment opens the reply box; the sent reply is listed under that comment with the reply it had, and a reply can be liked. */
    @Test
    public void replyIsListedUnderItsCommentAndLiked() {
        Activity post = openPost801();
        firstCommentRow(post).performClick();
        Dialog dialog = AppHarness.shownDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("进阶篇什么时候出？");
        dialog.findViewById(R.id.tv_btn_send).performClick();
        AppHarness.settle(1500);
        List<String> replies = AppHarness.rowTexts(firstCommentRow(post).findViewById(R.id.rv_reply));
        assertTrue(replies.toString(), replies.containsAll(Arrays.asList("星海旅人 回复 像素农夫", "不客气，后面还会更新进阶篇。", "进阶篇什么时候出？")));
        // a reply's 赞 counts it up
        ((RecyclerView) firstCommentRow(post).findViewById(R.id.rv_reply)).getChildAt(0).findViewById(R.id.tv_like).performClick();
        AppHarness.settle(1500);
        TextView like = ((RecyclerView) firstCommentRow(post).findViewById(R.id.rv_reply)).getChildAt(0).findViewById(R.id.tv_like);
        assertEquals("1", like.getText().toString());
    }

    /** farmer02's own comment on post 801 is its first floor, and its 删除 removes it after the confirmation. */
    @Test
    public void ownCommentShowsFloorAndIsDeleted() {
        AppHarness.login("farmer02", "abc123");
        Activity post = openPost801();
        View row = firstCommentRow(post);
        assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().startsWith("1楼 · "));
        row.findViewById(R.id.tv_report).performClick();
        AppHarness.shownDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHarness.until(() -> !AppHarness.rowTexts(post.findViewById(R.id.recyclerView)).contains("照着搭配打过了第一个副本，感谢！")));
    }

    /**
     * Before a post is loaded (post 999 is not there, so it never is), 写评论, 分享 and 赞 on its page do nothing, and neither does a
     * comment-created event; the same on the older post page.
     */
    @Test
    public void unloadedPostIgnoresBarAndCommentEvent() {
        PostDetailActivity.Launcher.start(AppHarness.host(), "999", false, "", "");
        tapBarAndHearCommentEventOnUnloadedPost(R.id.tv_post_like);

        GameTopicPostDetailActivity.LAUNCHER.start(AppHarness.host(), "999", false);
        tapBarAndHearCommentEventOnUnloadedPost(R.id.tv_like);
    }

    /** Follows to the started page of post 999, taps 写评论, 分享 and the like button (likeId), hears a comment-created event: no dialog. */
    private static void tapBarAndHearCommentEventOnUnloadedPost(int likeId) {
        BaseActivity page = (BaseActivity) AppHarness.followNext();
        AppHarness.settle(1000);
        page.findViewById(R.id.tv_cmt).performClick();
        page.findViewById(R.id.tv_share_num).performClick();
        page.findViewById(likeId).performClick();
        page.onEventBus(new Event<Object>(Event.CREATE_GAME_DYNAMIC_CMT_EVENT, "999"));
        assertNull(AppHarness.shownDialog());
    }
}
