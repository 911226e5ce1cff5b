/*
 * Drives the game manager screen under Robolectric with packages faked in the shadow package
 * manager. Each test signs in, calls install before launching the manager through its launcher,
 * takes the new activity with followNext and waits before reading rows. The page helper finds a
 * pager page by fragment type. The first test walks the installed list, the updates page and the
 * ignore flow. The second also registers a launcher entry, so that the installed row's 打开 button
 * can start the game.
 */
package com.lorvivik.mwzs.ui.mine.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.mine.GameManagerActivity;
import com.lorvivik.mwzs.ui.mine.installed.InstalledGameFragment;
import com.lorvivik.mwzs.ui.mine.update.GameUpdateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

/** The game manager with two older versions of the store's games on the device: installed, updates, ignored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GameManagerTest {

    /**
     * Registers a fake installed package. applicationInfo is created and given the same package
     * name, so code that reads it from the returned PackageInfo gets an object instead of null.
     * For example, install("com.example.stargame", "1.3.0", 130) leaves that package visible to
     * every later package query in the test.
     */
    private static void install(String pkg, String version, int code) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.versionName = version;
        p.versionCode = code;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        Shadows.shadowOf(AppHarness.app().getPackageManager()).installPackage(p);
    }

    /**
     * Returns the first attached fragment of the given type, searching only the activity's own
     * fragment manager. It throws instead of returning null, so a missing page fails here with its
     * class in the message and not later as a NullPointerException.
     */
    private static Fragment page(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new IllegalStateException("no " + type);
    }

    @Test
    public void installedAndUpdatesListOldVersionsAndIgnoreKeepsOne() {
        AppHarness.login("player01", "123456");
        install("com.example.stargame", "1.3.0", 130);
        install("com.example.windracer", "3.0.0", 300);
        // the download engine's service bound as Android binds it (the ignored list offers downloads)
        AppHarness.bindDownloadService();
        // Request code 0 and no extras; followNext then returns the manager activity that the host
        // started.
        GameManagerActivity.LAUNCHER.start(AppHarness.host(), 0, null);
        FragmentActivity manager = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(2500);
        // Rows are matched by the games' display titles, not by their package names.
        List<String> installed = AppHarness.rowTexts(page(manager, InstalledGameFragment.class).requireView().findViewById(R.id.recyclerView));
        assertTrue(installed.toString(), installed.contains("星海远征") && installed.contains("疾风赛车"));

        ((androidx.viewpager.widget.ViewPager) manager.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Pager index 1 is the updates page; the pause lets its fragment attach and load before
        // page() looks it up.
        AppHarness.settle(2500);
        Fragment updates = page(manager, GameUpdateFragment.class);
        List<String> rows = AppHarness.rowTexts(updates.requireView().findViewById(R.id.recyclerView));
        assertTrue(rows.toString(), rows.contains("星海远征") && rows.contains("疾风赛车"));
        // tv_ignore is clicked first, then tv_ignore_update after a short pause; the second click
        // starts the activity that followNext returns.
        updates.requireView().findViewById(R.id.tv_ignore).performClick();
        AppHarness.settle(500);
        updates.requireView().findViewById(R.id.tv_ignore_update).performClick();
        Activity ignored = AppHarness.followNext();
        AppHarness.settle(1000);
        // The ignored screen is read across its whole window; a 取消忽略 row shows that a game was
        // placed on the ignored list.
        List<String> ignoredRows = AppHarness.rowTexts(ignored.getWindow().getDecorView());
        assertTrue(ignoredRows.toString(), ignoredRows.contains("取消忽略"));
    }

    @Test
    public void installedGameOpensFromItsRow() {
        AppHarness.login("player01", "123456");
        install("com.example.stargame", "1.3.0", 130);
        // Registers MainActivity as the launcher activity for com.example.stargame, so a
        // MAIN/LAUNCHER query scoped to that package resolves to it.
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = "com.example.stargame";
        main.activityInfo.name = "com.example.stargame.MainActivity";
        Shadows.shadowOf(AppHarness.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.stargame"), main);
        GameManagerActivity.LAUNCHER.start(AppHarness.host(), 0, null);
        FragmentActivity manager = (FragmentActivity) AppHarness.followNext();
        AppHarness.settle(2500);
        View list = page(manager, InstalledGameFragment.class).requireView().findViewById(R.id.recyclerView);
        // clickText returns false when no 打开 text is found, and the row texts are then put in the
        // failure message.
        assertTrue(AppHarness.rowTexts(list).toString(), AppHarness.clickText(list, "打开"));
        // The started intent's component must name the game's own package, which shows that the
        // row launched the game rather than a page of this app.
        Intent next = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals("com.example.stargame", next.getComponent().getPackageName());
    }
}
