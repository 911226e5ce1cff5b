/*
 * Drives the one-key button on the account login screen under two SIM states, set through the
 * Robolectric TelephonyManager shadow. With the SIM absent, the click must show a dialog holding
 * the check-your-SIM hint, and the dialog is dismissed directly. With the SIM ready and mobile
 * data on, the click starts the one-key screen. That screen toasts a failure, finishes itself and
 * starts SMS login as the fallback.
 */
package com.lorvivik.mwzs.ui.user.login.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity;
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * One-key sign-in from the login screen: without a ready SIM the screen says to check it; with one, the carrier
 * answers not signed in and the app goes on to sign-in by account.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void noSimAsksToCheckItAndCarrierRefusalFallsBackToAccountLogin() {
        AppHarness.server();
        TelephonyManager tm = (TelephonyManager) AppHarness.app().getSystemService(Context.TELEPHONY_SERVICE);
        // The same TelephonyManager instance is changed again later, so the second click sees the
        // new state.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        Activity login = AppHarness.start(new Intent(AppHarness.app(), LoginByUsernameActivity.class));
        login.findViewById(R.id.tv_one_key_login).performClick();
        Dialog hint = AppHarness.shownDialog();
        assertTrue(AppHarness.visibleTexts(hint.getWindow().getDecorView()).toString(),
                AppHarness.visibleTexts(hint.getWindow().getDecorView()).contains("请检查手机SIM卡状态、打开移动数据流量后再试，若仍无法使用请更换登录方式。"));
        // Dismissed directly, so none of the dialog's own buttons run before the second attempt.
        hint.dismiss();

        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // Both a ready SIM and enabled data are set, the two conditions the hint text names.
        shadowOf(tm).setDataEnabled(true);
        login.findViewById(R.id.tv_one_key_login).performClick();
        Activity oneKey = AppHarness.followNext();
        assertTrue(String.valueOf(oneKey), oneKey instanceof LoginByMobileOneKeyActivity);
        assertEquals("一键登录失败，请使用其他方式登录", ShadowToast.getTextOfLatestToast());
        assertTrue(oneKey.isFinishing());
        // The fallback is the screen started after the one-key screen, taken by a second
        // followNext.
        assertTrue(AppHarness.followNext() instanceof LoginByMobileActivity);
    }
}
