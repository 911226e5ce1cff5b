/*
 * Exercises the player-resource screens through AppHarness: browsing the resource tabs and opening
 * a resource, the mine tab's resource page, a comment row's actions, the reward dialog, editing a
 * resource, and picking a local package. Each test sets up the server or signs in, starts an
 * activity, waits with settle, then finds fragments by type in the activity's or a parent
 * fragment's fragment manager. A click that starts another screen is checked either with
 * followNext or with the intent from the shadow application's getNextStartedActivity. The comment,
 * reward and edit tests all open resource 2101.
 */
package com.lorvivik.mwzs.ui.mine.mopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;
import com.lorvivik.mwzs.ui.game.detail.info.ImagePreviewActivity;
import com.lorvivik.mwzs.ui.game.detail.qu.GameQuOrCmtReportActivity;
import com.lorvivik.mwzs.ui.main.MainActivity;
import com.lorvivik.mwzs.ui.mine.MainMineFragment;
import com.lorvivik.mwzs.ui.mine.assist.MopanResListFragment;
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity;
import com.lorvivik.mwzs.ui.mine.mopan.add.MPResourceAddActivity;
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity;
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.MPResourceCmtListFragment;
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail.MPResourceCmtDetailActivity;
import com.lorvivik.mwzs.ui.mine.mopan.detail.info.MPDetailRewardDialog;
import com.lorvivik.mwzs.ui.mine.mopan.detail.info.MPResourceInfoFragment;
import com.lorvivik.mwzs.ui.mine.mopan.list.MPCateListFragment;
import com.lorvivik.mwzs.ui.mine.mopan.list.MPRecommendListFragment;
import com.lorvivik.mwzs.ui.mine.mopan.select.MPResourceSelectActivity;
import com.lorvivik.mwzs.ui.mine.mopan.select.MPResourceSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** Player resources (魔盘资源): the games with resources under 推荐 and on the mine tab's page, all resources under 全部, and a resource's page. */
@RunWith(RobolectricTestRunner.class)
public class MPResourceTest {

    /**
     * Switches to 全部, checks that the 推荐 list still shows 疾风赛车, then opens a resource from the 全部
     * list and checks that its page shows the same title.
     */
    @Test
    public void allTabOpensAResourcePage() {
        AppHarness.server();
        FragmentActivity resources = (FragmentActivity) AppHarness.start(new Intent(AppHarness.app(), MPResourceActivity.class));
        AppHarness.settle(1500);
        assertTrue(AppHarness.clickText(resources.findViewById(R.id.indicator), "全部"));
        AppHarness.settle(1500);
        // Both tab fragments sit in the activity's fragment manager, so one pass checks the
        // recommend list and keeps the all-resources list; all stays null, and the next line
        // throws, if no MPCateListFragment is attached.
        Fragment all = null;
        for (Fragment f : resources.getSupportFragmentManager().getFragments()) {
            if (f instanceof MPRecommendListFragment) {
                List<String> games = AppHarness.rowTexts(f.requireView());
                assertTrue(games.toString(), games.contains("疾风赛车"));
            } else if (f instanceof MPCateListFragment) {
                all = f;
            }
        }
        List<String> rows = AppHarness.rowTexts(all.requireView());
        assertTrue(rows.toString(), rows.contains("疾风赛车 经典赛道包"));
        // clickRow matches a row's text, here a game name and a resource name joined by one space.
        assertTrue(AppHarness.clickRow(all.requireView(), "像素农场 全作物解锁存档"));
        Activity detail = AppHarness.followNext();
        assertTrue(String.valueOf(detail), detail instanceof MPResourceDetailActivity);
        AppHarness.settle(1500);
        assertTrue(AppHarness.visibleTexts(detail.getWindow().getDecorView()).contains("像素农场 全作物解锁存档"));
    }

    /**
     * The mine tab's resource page lists games, not resources. Games that have resources appear,
     * 星海远征 does not, and tapping a game opens its game page.
     */
    @Test
    public void mineTabResourcePageListsTheGamesOfResources() {
        AppHarness.server();
        MainActivity main = (MainActivity) AppHarness.start(new Intent(AppHarness.app(), MainActivity.class));
        AppHarness.settle(500);
        // tv_mine switches the main screen to the mine tab, whose fragment is then searched for
        // below.
        main.findViewById(R.id.tv_mine).performClick();
        AppHarness.settle(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMineFragment) {
                // The resource list is a child of MainMineFragment, so it is looked up in that
                // fragment's child fragment manager, not in the activity's.
                assertTrue(AppHarness.clickText(f.requireView(), "魔盘资源"));
                AppHarness.settle(1500);
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof MopanResListFragment) {
                        List<String> rows = AppHarness.rowTexts(page.requireView());
                        assertTrue(rows.toString(), rows.contains("疾风赛车") && rows.contains("像素农场") && !rows.contains("星海远征"));
                        assertTrue(AppHarness.clickRow(page.requireView(), "疾风赛车"));
                        assertEquals(GameDetailActivity.class.getName(),
                                Shadows.shadowOf(AppHarness.app()).getNextStartedActivity().getComponent().getClassName());
                        // Returns on the first match; reaching the throw below means that one of
                        // the two fragments was never found.
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no 魔盘资源 page");
    }

    /** A comment row on a resource's 评论 tab: 举报 reports it, its second picture opens the viewer there, the avatar the writer's home, 回复 the comment. */
    @Test
    public void commentRowReportsShowsItsPictureAndOpensTheWritersHome() {
        AppHarness.login("farmer02", "abc123");
        MPResourceDetailActivity.Companion.start(AppHarness.host(), "2101");
        FragmentActivity detail = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        assertTrue(AppHarness.clickText(detail.findViewById(R.id.indicator), "评论"));
        AppHarness.settle(1500);
        // row is the first comment's view. It stays null, and the clicks below throw, if the
        // comment list's fragment is not attached.
        android.view.View row = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof MPResourceCmtListFragment) {
                row = ((RecyclerView) f.requireView().findViewById(R.id.recyclerView)).getChildAt(0);
            }
        }
        // Each click is followed at once by taking the screen it started, so every check sees the
        // activity from its own click and not one from the click before.
        row.findViewById(R.id.tv_report).performClick();
        assertEquals(GameQuOrCmtReportActivity.class, AppHarness.followNext().getClass());
        row.findViewById(R.id.iv_1).performClick();
        Intent picture = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), picture.getComponent().getClassName());
        // The index is zero-based: iv_1 is the second picture, so the viewer must open at item 1.
        assertEquals(1, picture.getIntExtra("key_current_item", -1));
        row.findViewById(R.id.iv_avatar).performClick();
        assertEquals(OtherHomeActivity.class, AppHarness.followNext().getClass());
        row.findViewById(R.id.tv_reply).performClick();
        assertEquals(MPResourceCmtDetailActivity.class, AppHarness.followNext().getClass());
        // the comment page's loads end here: a late answer laid this test's rows out in the next test, which failed
        AppHarness.settle(1500);
    }

    /** The reward dialog on a resource's page: an amount typed into the custom field and then deleted leaves no amount, so 打赏 sends nothing. */
    @Test
    public void rewardWithTheCustomAmountDeletedIsRefused() {
        AppHarness.login("player01", "123456");
        MPResourceDetailActivity.Companion.start(AppHarness.host(), "2101");
        FragmentActivity detail = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(1500);
        Fragment info = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof MPResourceInfoFragment) {
                info = f;
            }
        }
        info.requireView().findViewById(R.id.tv_reward).performClick();
        AppHarness.settle(500);
        // The dialog lives in the info fragment's child fragment manager, tagged with its simple
        // class name.
        Fragment dialog = info.getChildFragmentManager().findFragmentByTag(MPDetailRewardDialog.class.getSimpleName());
        EditText amount = dialog.requireView().findViewById(R.id.et_other_integral_num);
        // Typing 12 and then clearing it is the case under test. setText runs the field's text
        // watchers both times, so the field ends empty after having held a value.
        amount.setText("12");
        amount.setText("");
        dialog.requireView().findViewById(R.id.tv_pos).performClick();
        AppHarness.settle(1000);
        // The toast asks for an amount from 1 to 99, which shows that the empty amount was refused
        // and not sent.
        assertEquals("请输入1-99的打赏金额", ShadowToast.getTextOfLatestToast());
    }

    /** Editing a resource: 后台上传 tapped before the resource has loaded does nothing, and the page then shows the resource. */
    @Test
    public void backgroundUploadBeforeTheEditedResourceLoadsIsIgnored() {
        AppHarness.login("farmer02", "abc123");
        // start only records the intent. The activity is then built by hand from that intent so
        // the test can pause it right after create.
        MPResourceAddActivity.Companion.start(AppHarness.host(), "2101");
        // created only: the resource's detail, asked for in onCreate, is not in yet
        ActivityController<MPResourceAddActivity> edit = Robolectric.buildActivity(MPResourceAddActivity.class,
                Shadows.shadowOf(AppHarness.app()).getNextStartedActivity()).create();
        // The tap lands between create and start, while the detail requested in onCreate has not
        // come back yet.
        edit.get().findViewById(R.id.tv_bg_upload).performClick();
        // Finishing the lifecycle and waiting lets the detail arrive. The title field then holds
        // the resource's title, so the early tap did not stop the page from loading.
        edit.start().resume().visible();
        AppHarness.settle(1500);
        assertEquals("像素农场 全作物解锁存档", ((EditText) edit.get().findViewById(R.id.et_title)).getText().toString());
    }

    /** Editing a resource with one picture: deleting that picture and submitting keeps none, as the page shows when opened again. */
    @Test
    public void editDeletingTheLastPictureKeepsNone() {
        AppHarness.login("farmer02", "abc123");
        MPResourceAddActivity.Companion.start(AppHarness.host(), "2101");
        Activity edit = AppHarness.followNext();
        AppHarness.settle(1500);
        RecyclerView pictures = edit.findViewById(R.id.rv_jt);
        // Position 0 is the resource's only picture; its delete icon removes it before the edit is
        // submitted.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        edit.findViewById(R.id.tv_commit).performClick();
        AppHarness.settle(1500);
        // A fresh editor for 2101 shows what the submit stored, not the state left on the old
        // screen.
        MPResourceAddActivity.Companion.start(AppHarness.host(), "2101");
        Activity again = AppHarness.followNext();
        AppHarness.settle(1500);
        // only the add cell
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_jt)).getAdapter().getItemCount());
    }

    /** 本地安装包 when adding a resource: a file at the storage root that ends in .apk but is no package is passed over, and the package in a folder is still listed. */
    @Test
    public void apkTabListsPackagesPastAFileThatIsNoPackage() throws IOException {
        AppHarness.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        // broken.apk holds only three bytes and has no archive info registered, so nothing reads
        // it as a package.
        Files.write(new File(root, "broken.apk").toPath(), new byte[] {1, 2, 3});
        File games = new File(root, "games");
        // The folder makes racer.apk sit one level below the storage root, so the listing has to
        // reach into subfolders.
        games.mkdirs();
        File racer = new File(games, "racer.apk");
        Files.write(racer.toPath(), new byte[] {4, 5, 6});
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.racer";
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Only racer.apk's path is given archive info, so it is the one file that the shadow
        // package manager reads as a package.
        Shadows.shadowOf(AppHarness.app().getPackageManager()).setPackageArchiveInfo(racer.getAbsolutePath(), info);
        MPResourceSelectActivity.Companion.start(AppHarness.host(), null);
        FragmentActivity select = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(500);
        assertTrue(AppHarness.clickText(select.findViewById(R.id.indicator), "本地安装包"));
        // until is given a check that returns true once a select fragment lists racer.apk, and its
        // result is asserted; the scan's finish time is not fixed, so a single read could come too
        // early.
        assertTrue(AppHarness.until(() -> {
            for (Fragment f : select.getSupportFragmentManager().getFragments()) {
                if (f instanceof MPResourceSelectFragment && AppHarness.rowTexts(f.requireView()).contains("racer.apk")) {
                    return true;
                }
            }
            return false;
        }));
    }
}
