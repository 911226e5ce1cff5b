/*
 * Runs the app from its launcher through the first-start flow and checks that a later start skips
 * it. On the first start, the user agreement dialog blocks any next screen until it is accepted.
 * The guide then opens and can be skipped, which leads to the main screen with its home tab
 * showing. The two tests share the start flags through a static cache, so their order matters:
 * with name-ascending order, "launcher…" runs before "second…" because 'l' sorts before 's'.
 */
package com.lorvivik.mwzs.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.home.MainHomeFragment;
import com.lorvivik.mwzs.ui.main.MainActivity;
import com.lorvivik.mwzs.ui.mine.MainMineFragment;
import com.lorvivik.mwzs.ui.splash.guide.GuideActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher, as the README's start runs it: agreement, guide, then the main screen and its tabs; a second start
 * goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the start flags live in a static cache: first start, then second
public class StartTest {

    @Test
    public void launcherPassesAgreementAndGuideToMainTabs() {
        AppHarness.server();
        // The write-storage permission is granted before the launcher starts, in both tests.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = AppHarness.startLauncher();
        assertTrue(splash instanceof SplashActivity);

        Dialog agreement = AppHarness.shownDialog();
        assertNotNull("the user agreement is asked first", agreement);
        // While the agreement is open, no next activity has been started, so followNext yields
        // null.
        assertNull(AppHarness.followNext());
        agreement.findViewById(R.id.tv_ok).performClick();
        // Tapping OK records the agreement, so a later start no longer needs the privacy dialog.
        assertFalse(SLApp.Companion.preferences().needPrivacyDialog());

        // The splash screen moves on only after settling, so the guide is followed after the wait
        // and not before it.
        AppHarness.settle(1500);
        Activity guide = AppHarness.followNext();
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        guide.findViewById(R.id.tv_skip).performClick();

        Activity main = AppHarness.followNext();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        AppHarness.settle(1500);
        // The home tab is the fragment shown when the main screen first settles.
        assertEquals(MainHomeFragment.class, shownFragment(main).getClass());
        // Tapping tv_mine switches the visible fragment to the mine tab.
        main.findViewById(R.id.tv_mine).performClick();
        AppHarness.settle(500);
        assertEquals(MainMineFragment.class, shownFragment(main).getClass());
    }

    @Test
    public void secondStartGoesStraightToMain() {
        AppHarness.server();
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // What the first start left: the agreement given, the guide seen.
        SLApp.Companion.agreePrivacy();
        // These two writes recreate the flags the first test leaves behind, so this test does not
        // depend on that test having run.
        SLApp.Companion.preferences().setShouldShowGuide(false);

        assertTrue(AppHarness.startLauncher() instanceof SplashActivity);
        // With the agreement already given, no dialog is shown and the splash goes straight on.
        assertNull(AppHarness.shownDialog());
        AppHarness.settle(1500);
        Activity main = AppHarness.followNext();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
    }

    /**
     * Delegates to JUnit's assertNull, so calls in this class can be written without the Assert
     * prefix.
     */
    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }

    /**
     * Returns the first fragment whose view exists, is VISIBLE, and is neither invisible nor
     * hidden, or null if none is. The activity must be a FragmentActivity for the cast to work.
     */
    private static Fragment shownFragment(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null && f.getView().getVisibility() == View.VISIBLE && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
