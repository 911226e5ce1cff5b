/*
 * Drives a game's community from two entry points: the 社区 tab on game 101's detail page, which
 * starts the topic page rather than switching the pager, and a direct start of topic 701's page.
 * The first test follows a post from the list to its detail page and checks its title and author
 * name. The second writes two posts and checks their order in the list. setUp runs before each
 * test, so both start with the server and a device id in place.
 */
package com.lorvivik.mwzs.ui.game.detail.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A game's community: the detail page's 社区 tab opens the game's topic page with its posts; a post opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GameTopicTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
    }

    @Test
    public void communityTabOpensTopicPageWithPosts() {
        GameDetailActivity.Launcher.launch(AppHarness.app(), "101", "");
        GameDetailActivity detail = (GameDetailActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.clickText(detail.getBinding().tab, "社区"));
        AppHarness.settle(500);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Position 0 after the tap shows that 社区 leaves the pager alone; the tab's effect is the
        // topic page fetched next.
        assertEquals("the pager stays on the tab it was on", 0, pager.getCurrentItem());

        Activity topic = AppHarness.followNext();
        assertTrue(String.valueOf(topic), topic instanceof GameTopicActivity);
        AppHarness.settle(1500);
        List<String> texts = AppHarness.rowTexts(topic.getWindow().getDecorView());
        String title = null;
        // Keeps the full text of the last row containing the title, because that full text is what
        // clickRow is given below; null means no such row and fails the next assertion.
        for (String t : texts) {
            if (t.contains("新手舰队搭配推荐")) {
                title = t;
            }
        }
        assertTrue(String.valueOf(texts), title != null);

        assertTrue(AppHarness.clickRow(topic.getWindow().getDecorView(), title));
        Activity post = AppHarness.followNext();
        assertTrue(String.valueOf(post), post instanceof PostDetailActivity);
        AppHarness.settle(1500);
        texts = AppHarness.visibleTexts(post.getWindow().getDecorView());
        assertTrue(String.valueOf(texts), texts.contains("新手舰队搭配推荐") && texts.contains("星海旅人"));
    }

    @Test
    public void twoNewPostsShowOnTopicPage() {
        AppHarness.login("player01", "123456");
        GameTopicActivity.Companion.startActivity(AppHarness.host(), "701");
        Activity topic = AppHarness.followNext();
        AppHarness.settle(1500);
        for (String title : new String[]{"第一篇组队心得", "第二篇改装心得"}) {
            topic.findViewById(R.id.view_create_post).performClick();
            Activity write = AppHarness.followNext();
            ((android.widget.EditText) write.findViewById(R.id.et_title)).setText(title);
            ((android.widget.EditText) write.findViewById(R.id.et_content)).setText(title + "：多练多试");
            write.findViewById(R.id.tv_release).performClick();
            AppHarness.settle(1500);
        }
        // newest first (a title row starts with its tag space)
        String rows = AppHarness.rowTexts(topic.getWindow().getDecorView()).toString();
        // The second title must be found and must come before the first; if the first title is
        // missing, its index is -1 and the check fails as well.
        assertTrue(rows, rows.indexOf("第二篇改装心得") >= 0 && rows.indexOf("第二篇改装心得") < rows.indexOf("第一篇组队心得"));
    }
}
