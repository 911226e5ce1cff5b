/*
 * Exercises the game detail page against the harness server. openDetail launches the page as list
 * rows do, follows the started activity and waits 1500 ms. Each test then reads or taps one part:
 * header, tabs, attribute rows, news, similar games, publisher, versions, install help or the
 * activity sheet. Actions that lead elsewhere are checked by following the next started activity
 * and reading its texts. Collect and reserve tests sign in first, since the page sends a
 * signed-out player to login.
 */
package com.lorvivik.mwzs.ui.game.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;

import org.robolectric.shadows.ShadowToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The game detail page, opened as a list row opens it: header and the tabs the server lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GameDetailTest {

    @Before
    public void device() {
        AppHarness.server();
        // A fixed ANDROID_ID, written through Settings.System under the Secure key name, so the
        // device id the app reads is the same on every run.
        Settings.System.putString(AppHarness.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e1b7d4086");
    }

    /**
     * Package-private so DownloadGameTest can reuse it; the 1500 ms settle gives the page's first
     * requests time to fill it.
     */
    static Activity openDetail(String gameId) {
        GameDetailActivity.Launcher.launch(AppHarness.app(), gameId, "");
        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        return detail;
    }

    @Test
    public void detailShowsGameAndItsTabs() {
        Activity detail = openDetail("101");
        assertEquals("星海远征", ((TextView) detail.findViewById(R.id.tv_title_video)).getText().toString());
        List<String> texts = AppHarness.visibleTexts(((GameDetailActivity) detail).getBinding().tab);
        // containsAll checks the six tab titles in any order; the adapter count below makes sure
        // there are no others.
        assertTrue(String.valueOf(texts), texts.containsAll(java.util.Arrays.asList("详情", "礼包", "开服", "评价", "问答", "社区")));
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        // At least one text in the pager shows that the first tab was filled.
        assertTrue(String.valueOf(AppHarness.visibleTexts(pager)), AppHarness.visibleTexts(pager).size() > 0);
    }

    @Test
    public void permissionRowOpensGamePermissions() {
        // the attribute rows side by side, each as wide as its words: scroll to the permissions row
        androidx.recyclerview.widget.RecyclerView attrs = openDetail("101").findViewById(R.id.rv_game_attr);
        TextView title = null;
        // Rows off screen are not laid out, so each position is scrolled to and laid out before
        // the title is searched. The loop stops at the first hit or after the last row.
        for (int i = 0; title == null && i < attrs.getAdapter().getItemCount(); i++) {
            attrs.scrollToPosition(i);
            AppHarness.rowTexts(attrs);
            title = AppHarness.findText(attrs, "应用权限");
        }
        // The title and its content sit in one row, so the row is the title's parent.
        View row = (View) title.getParent();
        // The click goes on the content text, not on the title.
        row.findViewById(R.id.tvContent).performClick();
        Activity permissions = AppHarness.followNext();
        AppHarness.settle(1000);
        assertTrue(AppHarness.visibleTexts(permissions.getWindow().getDecorView()).toString(),
                AppHarness.visibleTexts(permissions.getWindow().getDecorView()).contains("权限信息"));
    }

    @Test
    public void twoCollectedGamesAreInMyCollection() {
        AppHarness.login("player01", "123456");
        openDetail("101").findViewById(R.id.ll_collect).performClick();
        AppHarness.settle(1000);
        // my collection, opened in between, then a second game collected
        com.lorvivik.mwzs.ui.mine.collect.MineCollectActivity.Companion.start(AppHarness.host(), 0);
        Activity collect = AppHarness.followNext();
        AppHarness.settle(1500);
        openDetail("102").findViewById(R.id.ll_collect).performClick();
        AppHarness.settle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        String rows = AppHarness.rowTexts(collect.getWindow().getDecorView()).toString();
        // The collection page opened earlier must also list 像素农场, the game collected after it
        // opened.
        assertTrue(rows, rows.contains("星海远征") && rows.contains("像素农场"));
    }

    private static ViewPager showTab(Activity detail, int index) {
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Index 2 shows the open-server list and index 3 the reviews, as the two tests below use
        // it.
        pager.setCurrentItem(index);
        AppHarness.settle(1000);
        return pager;
    }

    @Test
    public void serverTabListsOpenServers() {
        ViewPager pager = showTab(openDetail("101"), 2);
        List<String> texts = AppHarness.visibleTexts(pager);
        assertTrue(String.valueOf(texts), texts.containsAll(java.util.Arrays.asList("星河1服", "星河2服", "星河3服")));
    }

    @Test
    public void commentTabListsPlayersComments() {
        ViewPager pager = showTab(openDetail("101"), 3);
        List<String> texts = AppHarness.visibleTexts(pager);
        assertTrue(String.valueOf(texts), texts.contains("舰船改装系统很自由，推荐给喜欢太空题材的朋友。"));
        // The review header counts the reviews: 共2评论 for game 101's two reviews.
        assertTrue(String.valueOf(texts), texts.contains("玩家评论（共2评论）"));
    }

    @Test
    public void collectAndReserveNeedSignInThenAreStored() {
        // Signed out first, so the collect tap must lead to login.
        UserManager.getInstance().clearUser();
        Activity detail = openDetail("105");
        detail.findViewById(R.id.ll_collect).performClick();
        // Only the started activity's name containing Login is checked.
        assertTrue("not signed in: the login page opens", String.valueOf(AppHarness.followNext()).contains("Login"));

        AppHarness.login("player01", "123456");
        // A fresh page opened after signing in.
        detail = openDetail("105");
        detail.findViewById(R.id.ll_collect).performClick();
        AppHarness.settle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The selected state marks the game as collected.
        assertTrue(detail.findViewById(R.id.ll_collect).isSelected());

        TextView reserve = detail.findViewById(R.id.btn);
        assertEquals("预约", reserve.getText().toString());
        reserve.performClick();
        // Reserving first asks for confirmation in a dialog.
        AppHarness.shownDialog().findViewById(R.id.tv_ok).performClick();
        AppHarness.settle(1000);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The button text changes from 预约 to 已预约 on the same page.
        assertEquals("已预约", reserve.getText().toString());
    }

    private static List<String> shown(Activity screen) {
        return AppHarness.visibleTexts(screen.getWindow().getDecorView());
    }

    @Test
    public void newsRowOpensTheGamesPost() {
        View news = openDetail("101").findViewById(R.id.rv_news);
        assertTrue(String.valueOf(AppHarness.rowTexts(news)), AppHarness.clickRow(news, "新手舰队搭配推荐"));
        Activity post = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(shown(post).toString(), shown(post).contains("新手舰队搭配推荐"));
    }

    @Test
    public void similarGameOpensItsPage() {
        // Similar games sit in a second pager, R.id.viewPager, apart from the tab pager
        // R.id.view_pager.
        View similar = openDetail("101").findViewById(R.id.viewPager);
        assertTrue(String.valueOf(AppHarness.rowTexts(similar)), AppHarness.clickRow(similar, "疾风赛车"));
        Activity game = AppHarness.followNext();
        AppHarness.settle(1500);
        assertEquals("疾风赛车", ((TextView) game.findViewById(R.id.tv_title_video)).getText().toString());
    }

    @Test
    public void publisherOpensMakerPage() {
        openDetail("101").findViewById(R.id.tv_publisher).performClick();
        Activity maker = AppHarness.followNext();
        AppHarness.settle(1500);
        // The maker page lists the publisher name and another of its games.
        assertTrue(shown(maker).toString(), shown(maker).containsAll(java.util.Arrays.asList("星火互娱", "剑影江湖")));
    }

    @Test
    public void otherVersionRowOpensThatVersion() {
        // Game 104 has other versions; tapping 查看 opens 方块物语.
        View versions = openDetail("104").findViewById(R.id.rv_version);
        assertTrue(String.valueOf(AppHarness.rowTexts(versions)), AppHarness.clickText(versions, "查看"));
        Activity version = AppHarness.followNext();
        AppHarness.settle(1500);
        assertEquals("方块物语", ((TextView) version.findViewById(R.id.tv_title_video)).getText().toString());
    }

    @Test
    public void installHelpRowOpensItsPost() {
        Activity detail = openDetail("104");
        // Tapping the help icon shows the help text on the same page; only tapping that text
        // leaves the page.
        detail.findViewById(R.id.iv_install_help).performClick();
        TextView help = detail.findViewById(R.id.help_text);
        assertEquals("安装失败怎么办？", help.getText().toString());
        help.performClick();
        Activity post = AppHarness.followNext();
        AppHarness.settle(1500);
        // The opened post shows its own title, not the help text.
        assertTrue(shown(post).toString(), shown(post).contains("第三章第七关通关思路"));
    }

    @Test
    public void activityRowShowsItsContent() {
        // ll_extra opens a dialog of the game's activities instead of a new page.
        openDetail("101").findViewById(R.id.ll_extra).performClick();
        AppHarness.settle(1500);
        View sheet = AppHarness.shownDialog().getWindow().getDecorView();
        assertTrue(String.valueOf(AppHarness.rowTexts(sheet)), AppHarness.clickRow(sheet, "周末双倍经验"));
        Activity activity = AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(shown(activity).toString(), shown(activity).contains("周末双倍经验"));
        android.view.ViewGroup content = activity.findViewById(R.id.fl_webView);
        // The content is a WebView placed as the first child of fl_webView.
        assertTrue(String.valueOf(content.getChildAt(0)), content.getChildAt(0) instanceof android.webkit.WebView);
    }
}
