/*
 * Signs in by SMS code with a number that an existing account holds. The number is passed in as
 * key_mobile, and the code is requested, read back from the harness server and entered. With the
 * agreement ticked, login must toast success, store racer03 as the current user and finish the
 * screen.
 */
package com.lorvivik.mwzs.ui.user.login.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in with a mobile number and the SMS code, as the password-login screen hands the number over. */
@RunWith(RobolectricTestRunner.class)
public class LoginByMobileTest {

    @Test
    public void smsCodeSignsInAccountOfThatMobile() {
        AppHarness.server();
        AppHarness.deviceId();
        // The stored user is cleared so the checks after login see only this sign-in.
        UserManager.getInstance().clearUser();
        String mobile = "13800000003";
        Activity a = AppHarness.start(new Intent(AppHarness.app(), LoginByMobileActivity.class).putExtra("key_mobile", mobile));
        a.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        ((EditText) a.findViewById(R.id.et_code)).setText(AppHarness.server().smsCode(mobile));
        a.findViewById(R.id.iv_agreement).performClick();
        a.findViewById(R.id.tv_login).performClick();
        AppHarness.settle(1000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The username is checked rather than the mobile, which shows the number was matched to
        // the existing account.
        assertEquals("racer03", UserManager.getInstance().getUser().getUsername());
        assertTrue(a.isFinishing());
    }
}
