/*
 * Robolectric tests of the daily sign-in page, each signed in as player01 and settled for 1500
 * after the page opens. Opening the page signs in and shows a success dialog. That dialog is
 * dismissed before later taps, so AppHarness.shownDialog can return the dialog those taps open
 * instead.
 */
package com.lorvivik.mwzs.ui.mine.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The daily sign-in page (the mine tab's sign-in entry): opening it signs in for today. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void openingSignsInForToday() {
        AppHarness.login("player01", "123456");
        Activity signIn = AppHarness.start(new Intent(AppHarness.app(), SignInActivity.class));
        AppHarness.settle(1500);
        // The success dialog shows right after opening, with no tap needed.
        Dialog success = AppHarness.shownDialog();
        assertNotNull("the sign-in success dialog", success);
        // A first sign-in gives a streak of one day in the page's texts.
        assertTrue(AppHarness.visibleTexts(signIn.getWindow().getDecorView()).contains("已连续签到1天"));
    }

    /** The header's reminder row switches the sign-in reminder on, and a second tap off again. */
    @Test
    public void reminderIsSwitchedOnAndOff() {
        AppHarness.login("player01", "123456");
        Activity signIn = AppHarness.start(new Intent(AppHarness.app(), SignInActivity.class));
        AppHarness.settle(1500);
        // The opening dialog is closed first, or shownDialog below would still find it.
        AppHarness.shownDialog().dismiss();
        signIn.findViewById(R.id.ll_sign_in_notify).performClick();
        AppHarness.settle(1000);
        // Switching the reminder on shows a dialog of its own; it is closed before the second tap,
        // which switches the reminder off with a toast.
        AppHarness.shownDialog().dismiss();
        signIn.findViewById(R.id.ll_sign_in_notify).performClick();
        AppHarness.settle(1000);
        assertEquals("已关闭签到提醒", ShadowToast.getTextOfLatestToast());
    }

    /** The header's rule link shows the sign-in rules. */
    @Test
    public void ruleOpensFromTheHeader() {
        AppHarness.login("player01", "123456");
        Activity signIn = AppHarness.start(new Intent(AppHarness.app(), SignInActivity.class));
        AppHarness.settle(1500);
        AppHarness.shownDialog().dismiss();
        signIn.findViewById(R.id.tv_sign_in_rule).performClick();
        AppHarness.settle(1000);
        Dialog rule = AppHarness.shownDialog();
        // The latest toast goes into the failure message, so a failed run shows what the page said
        // instead of the rule dialog.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), rule != null
                && AppHarness.visibleTexts(rule.getWindow().getDecorView()).contains("签到规则"));
    }
}
