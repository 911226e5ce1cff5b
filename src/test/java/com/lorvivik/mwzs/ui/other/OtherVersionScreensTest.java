/*
 * Robolectric tests open screens and fragments of the app the way their hosts open them. They
 * check the visible texts for the harness server's data, the latest toast, or button and finishing
 * state. Fragments come up in two ways: shownIn adds one to an activity already started, and
 * inContainer launches FrgContainerActivity by fragment class name and reads the whole window that
 * followNext returns. Most tests sign in with AppHarness.login, and those whose pages touch
 * downloads also call AppHarness.bindDownloadService. The installed-game test installs a package
 * on Robolectric's package manager so the installed and update lists have an entry.
 */
package com.lorvivik.mwzs.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.ui.base.FrgContainerActivity;
import com.lorvivik.mwzs.ui.download.manager.DLManagerActivity;
import com.lorvivik.mwzs.ui.game.search.SearchResultFragment;
import com.lorvivik.mwzs.ui.game.detail.include.InventorySpecialIncludeFragment;
import com.lorvivik.mwzs.ui.mine.home.dynamic.HomeDynamicQuCmtFragment;
import com.lorvivik.mwzs.ui.mine.installed.InstalledFragment;
import com.lorvivik.mwzs.ui.user.InviteCodeActivity;
import com.lorvivik.mwzs.ui.mine.installed.MineInstalledGameFragment;
import com.lorvivik.mwzs.ui.mine.update.MineGameUpdateFragment;
import com.lorvivik.mwzs.ui.user.cmt.MineGameCmtActivity;
import com.lorvivik.mwzs.ui.user.cmt.MineGameCmtFragment;
import com.lorvivik.mwzs.ui.user.cmt.MineGameCmtReplyFragment;
import com.lorvivik.mwzs.ui.user.feedback.FeedBackFragment;
import com.lorvivik.mwzs.ui.user.login.LoginActivity;
import com.lorvivik.mwzs.ui.user.register.RegisterActivity;
import com.lorvivik.mwzs.ui.user.reply.MineCmtReplyFragment;
import com.lorvivik.mwzs.ui.user.reply.MineQuCmtFragment;
import com.lorvivik.mwzs.ui.user.reply.MineReplyActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Another version's screens, signed in, opened as their hosts open them: each shows its data. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    /**
     * Every text AppHarness finds visible under the given view.
     */
    private static List<String> texts(View v) {
        return AppHarness.visibleTexts(v);
    }

    /**
     * Matches when any text contains part as a substring, unlike List.contains, which needs the
     * whole text to be equal.
     */
    private static boolean shows(List<String> texts, String part) {
        return texts.stream().anyMatch(t -> t.contains(part));
    }

    /** The fragment added to its host activity's content, as the host's pager or container adds it. */
    private static List<String> shownIn(Activity host, Fragment f) {
        ((FragmentActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // commitNow attaches the fragment before returning, and the settle lets its data load.
        // Only the fragment's own view is read, so texts from fragments added earlier to the same
        // host are left out.
        AppHarness.settle(1500);
        return texts(f.requireView());
    }

    /** The fragment opened by name in the app's fragment container. */
    private static List<String> inContainer(String name, Bundle args) {
        // The launcher receives the fragment's class name and its arguments; the started container
        // activity is then taken with followNext.
        FrgContainerActivity.ActivityLauncher.start(AppHarness.host(), name, args);
        Activity container = AppHarness.followNext();
        AppHarness.settle(1500);
        return texts(container.getWindow().getDecorView());
    }

    @Test
    public void downloadManagerOpensWithNoTasks() {
        AppHarness.login("player01", "123456");
        // The download manager page is opened with the download service bound.
        AppHarness.bindDownloadService();
        DLManagerActivity.Companion.launch(AppHarness.host());
        Activity manager = AppHarness.followNext();
        AppHarness.settle(1000);
        List<String> t = texts(manager.getWindow().getDecorView());
        // With no tasks, the page still shows its title.
        assertTrue(t.contains("下载管理"));
    }

    @Test
    public void myCommentsRepliesAndAnswersAreListed() {
        AppHarness.login("player01", "123456");
        Activity cmt = AppHarness.start(new Intent(AppHarness.app(), MineGameCmtActivity.class));
        // Both comment fragments are added to the same host, one after the other; each list comes
        // from that fragment's own view.
        List<String> comments = shownIn(cmt, new MineGameCmtFragment());
        List<String> replies = shownIn(cmt, new MineGameCmtReplyFragment());
        Activity reply = AppHarness.start(new Intent(AppHarness.app(), MineReplyActivity.class));
        List<String> answers = shownIn(reply, MineQuCmtFragment.Companion.newInstance());
        List<String> answerReplies = shownIn(reply, MineCmtReplyFragment.Companion.create());
        // The zone answers for id 1001 show the same answer text as the user's own answer list.
        List<String> zone = shownIn(reply, HomeDynamicQuCmtFragment.Companion.newInstance("1001"));
        assertTrue(comments.contains("离线也能玩，种田很解压。"));
        assertTrue(replies.contains("前期多做日常任务资源就够了。"));
        assertTrue(answers.contains("回复了像素农夫的提问：多刷远征副本拿升星材料。"));
        // The answer-reply list has no data, so its empty-state text is what shows.
        assertTrue(answerReplies.contains("暂无评论"));
        assertTrue(zone.contains("回复了像素农夫的提问：多刷远征副本拿升星材料。"));
    }

    @Test
    public void gamePageListsInventoriesAndSpecialsHoldingIt() {
        AppHarness.login("player01", "123456");
        List<String> t = inContainer(InventorySpecialIncludeFragment.class.getName(),
                InventorySpecialIncludeFragment.Companion.newInstance("101", "0"));
        assertTrue(shows(t, "适合周末的太空与竞速"));
        assertTrue(t.contains("和朋友一起开黑"));
    }

    @Test
    public void installedUpdateAndFeedbackPagesOpen() {
        AppHarness.login("player01", "123456");
        AppHarness.bindDownloadService();
        // Nothing is installed on this device: the lists stay empty, the update tab counts no ignored update.
        inContainer(InstalledFragment.class.getName(), new Bundle());
        // Two classes named UpdateFragment, in different packages, are both opened by their full
        // names.
        inContainer(com.lorvivik.mwzs.ui.mine.UpdateFragment.class.getName(), new Bundle());
        assertTrue(inContainer(com.lorvivik.mwzs.ui.mine.update.UpdateFragment.class.getName(), new Bundle()).contains("已忽略更新(0)"));
        inContainer(FeedBackFragment.class.getName(), new Bundle());
    }

    @Test
    public void searchResultsListGamesAndTheFeedbackRow() {
        List<String> t = inContainer(SearchResultFragment.class.getName(),
                SearchResultFragment.Companion.newInstance("星海", "星海").getArguments());
        assertTrue(t.contains("星海远征"));
        // The feedback row naming the keyword shows even when games match it.
        assertTrue(t.contains("没有找到《星海》"));
    }

    @Test
    public void loginScreenSignsInWithPlayersMobileAndCode() {
        AppHarness.server();
        // The user is cleared, so the login screen starts signed out.
        UserManager.getInstance().clearUser();
        LoginActivity.Companion.start(AppHarness.host());
        Activity login = AppHarness.followNext();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
        login.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        // The get-code button is disabled once the code has been sent.
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) login.findViewById(R.id.et_code)).setText(AppHarness.server().smsCode("13800000001"));
        login.findViewById(R.id.tv_login).performClick();
        // Without the agreement ticked, login is refused before any request.
        assertEquals("请先同意用户注册协议和隐私政策！", ShadowToast.getTextOfLatestToast());
        // Tapping the agreement icon ticks it, so the next login tap goes through.
        login.findViewById(R.id.iv_agreement).performClick();
        login.findViewById(R.id.tv_login).performClick();
        AppHarness.settle(1000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the mobile and its code stores the user named player01.
        assertEquals("player01", UserManager.getInstance().getUser().getUsername());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerScreenSendsCodeAndOpensInviteCode() {
        AppHarness.server();
        RegisterActivity.Companion.start(AppHarness.host());
        Activity reg = AppHarness.followNext();
        ((EditText) reg.findViewById(R.id.et_mobile)).setText("13900000018");
        reg.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        // The button stays disabled after sending, as on the login screen.
        assertFalse(reg.findViewById(R.id.tv_get_code).isEnabled());
        reg.findViewById(R.id.tv_get_invite_code).performClick();
        // The invite code row starts InviteCodeActivity.
        assertTrue(AppHarness.followNext() instanceof InviteCodeActivity);
    }

    @Test
    public void installedGameListedAndItsUpdateOffered() {
        AppHarness.login("player01", "123456");
        AppHarness.bindDownloadService();
        // 疾风赛车 installed at 3.0.0 (vc 300); the server has 3.1.0 (vc 310).
        PackageInfo racer = new PackageInfo();
        racer.packageName = "com.example.windracer";
        racer.versionName = "3.0.0";
        racer.versionCode = 300;
        racer.applicationInfo = new ApplicationInfo();
        racer.applicationInfo.packageName = racer.packageName;
        // The package is put into Robolectric's package manager, so the app sees it as installed
        // on this device.
        shadowOf(AppHarness.app().getPackageManager()).installPackage(racer);
        List<String> installed = inContainer(MineInstalledGameFragment.class.getName(), new Bundle());
        List<String> updates = inContainer(MineGameUpdateFragment.class.getName(), new Bundle());
        assertTrue(installed.contains("疾风赛车"));
        // The installed row shows the version name after "版本：v".
        assertTrue(installed.contains("版本：v3.0.0"));
        assertTrue(shows(updates, "疾风赛车"));
    }

    @Test
    public void suggestionOpenedAsSuchIsSentWithoutContact() {
        AppHarness.login("player01", "123456");
        Bundle args = new Bundle();
        // The is_checked_suggest flag opens the feedback page as a suggestion.
        args.putBoolean("is_checked_suggest", true);
        FrgContainerActivity.ActivityLauncher.start(AppHarness.host(), FeedBackFragment.class.getName(), args);
        Activity container = AppHarness.followNext();
        AppHarness.settle(1500);
        ((EditText) container.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        container.findViewById(R.id.tv_submit).performClick();
        AppHarness.settle(1000);
        // The test only checks that the contact prompt is not the latest toast, so a suggestion is
        // not refused for lacking contact details.
        assertNotEquals("请留下您的联系方式，方便我们快速帮助您", ShadowToast.getTextOfLatestToast());
    }
}
