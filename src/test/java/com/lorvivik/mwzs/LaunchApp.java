package com.lorvivik.mwzs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Not a test: the README's start command (mvn test -Dtest=LaunchApp). Starts the app from its launcher
 * activity against the stub API server, follows the activities it starts (accepting the user agreement and
 * skipping the guide as a person would), and prints what each screen shows, with a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppHarness.server();
        // A device that has granted storage access, as StartTest runs it (else the splash waits on its permission step).
        org.robolectric.Shadows.shadowOf(AppHarness.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = AppHarness.startLauncher();
        for (int step = 1; activity != null && step <= 8; step++) {
            AppHarness.settle(2000);
            show(step, activity);
            Dialog dialog = AppHarness.shownDialog();
            if (dialog != null && AppHarness.clickText(dialog.getWindow().getDecorView(), "同意")) {
                System.out.println("  (clicked 同意)");
                AppHarness.settle(2000);
            }
            if (dialog == null && AppHarness.clickText(activity.getWindow().getDecorView(), "跳过")) {
                System.out.println("  (clicked 跳过)");
                AppHarness.settle(1000);
            }
            activity = AppHarness.followNext();
        }
    }

    private static void show(int step, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + step + ": " + activity.getClass().getName());
        for (String text : AppHarness.visibleTexts(root)) {
            System.out.println("  " + text);
        }
        File png = AppHarness.screenshot(root, new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("  [" + png.getPath() + "]");
        Dialog dialog = AppHarness.shownDialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            System.out.println("  -- dialog " + dialog.getClass().getName());
            for (String text : AppHarness.visibleTexts(d)) {
                System.out.println("  " + text);
            }
            System.out.println("  [" + AppHarness.screenshot(d, new File("target/screens/" + step + "-dialog.png")).getPath() + "]");
        }
    }
}
