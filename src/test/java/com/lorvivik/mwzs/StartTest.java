package com.lorvivik.mwzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvivik.mwzs.ui.main.MainActivity;
import com.lorvivik.mwzs.ui.splash.SplashActivity;
import com.lorvivik.mwzs.ui.splash.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: splash with the user agreement, the first-launch guide, then the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherPassesAgreementAndGuideToMainTabs() {
        AppHarness.server();
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = AppHarness.startLauncher();
        assertTrue(splash instanceof SplashActivity);
        AppHarness.settle(500);

        // Nothing goes on until the agreement is accepted.
        Dialog agreement = AppHarness.shownDialog();
        assertNotNull(agreement);
        assertNull(shadowOf(AppHarness.app()).peekNextStartedActivity());
        agreement.findViewById(R.id.tv_ok).performClick();
        assertFalse(SLApp.Companion.preferences().needPrivacyDialog());
        AppHarness.settle(1500);

        Activity guide = AppHarness.followNext();
        assertTrue(guide instanceof GuideActivity);
        assertFalse(SLApp.Companion.preferences().shouldShowGuide());
        guide.findViewById(R.id.tv_skip).performClick();
        AppHarness.settle(500);

        Activity main = AppHarness.followNext();
        assertTrue(main instanceof MainActivity);
        AppHarness.settle(1000);
        assertEquals("com.lorvivik.mwzs.ui.home.MainHomeFragment", shownTab((MainActivity) main));

        main.findViewById(R.id.tv_mine).performClick();
        AppHarness.settle(500);
        assertEquals("com.lorvivik.mwzs.ui.mine.MainMineFragment", shownTab((MainActivity) main));
    }

    /** The tab fragment that the main screen shows. */
    private static String shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null && f.getView().getVisibility() == View.VISIBLE
                    && f.getClass().getName().startsWith("com.lorvivik.mwzs.ui.")) {
                return f.getClass().getName();
            }
        }
        return null;
    }
}
