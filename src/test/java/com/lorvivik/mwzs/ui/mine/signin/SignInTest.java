package com.lorvivik.mwzs.ui.mine.signin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
