package com.lorvivik.mwzs.ui.mine.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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
        Dialog success = AppHarness.shownDialog();
        assertNotNull("the sign-in success dialog", success);
        assertTrue(AppHarness.visibleTexts(signIn.getWindow().getDecorView()).contains("已连续签到1天"));
    }

    @Test
    public void reminderTurnsOnThenOff() {
        AppHarness.login("farmer02", "abc123");
        Activity signIn = AppHarness.start(new Intent(AppHarness.app(), SignInActivity.class));
        AppHarness.settle(1500);
        View notify = signIn.findViewById(R.id.ll_sign_in_notify);
        notify.performClick();
        AppHarness.settle(800);
        notify.performClick();
        AppHarness.settle(800);
        assertEquals("已关闭签到提醒", ShadowToast.getTextOfLatestToast());
    }
}
