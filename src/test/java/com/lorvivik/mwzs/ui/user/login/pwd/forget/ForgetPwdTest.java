/*
 * Covers password recovery from the account login screen. setUp gives each test the harness
 * server, a device id and no stored user. The first test goes from the get-password link to the
 * verify screen and proves the mobile with its SMS code. It sets a new password, which finishes
 * both the set and verify screens, and signs in as farmer02 with it. It then changes the password
 * back through the change-password screen. The second test enters a code that differs from the
 * real one and expects an error toast and no next screen.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.ui.user.login.pwd.modify.ModifyPwdActivity;
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Finding a lost password again: SMS code for the account's mobile, then a new password that signs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    /**
     * Runs before each test, so the second test starts signed out even though the first ends
     * signed in as farmer02.
     */
    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
        UserManager.getInstance().clearUser();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void resetWithSmsCodeThenSignInWithNewPassword() {
        Activity login = AppHarness.start(new Intent(AppHarness.app(), LoginByUsernameActivity.class));
        login.findViewById(R.id.tv_get_pwd).performClick();
        Activity verify = AppHarness.followNext();
        assertTrue(String.valueOf(verify), verify instanceof ForgetPwdActivity);

        // This mobile is farmer02's, as the later sign-in as farmer02 with the new password relies
        // on.
        String mobile = "13800000002";
        type(verify, R.id.et_mobile, mobile);
        verify.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        type(verify, R.id.et_code, AppHarness.server().smsCode(mobile));
        verify.findViewById(R.id.tv_verify).performClick();
        AppHarness.settle(1000);

        Activity set = AppHarness.followNext();
        assertTrue(String.valueOf(set), set instanceof CheckSuccessSetPwdActivity);
        type(set, R.id.et_pwd, "farm2024");
        type(set, R.id.et_confirm_pwd, "farm2024");
        set.findViewById(R.id.tv_set).performClick();
        AppHarness.settle(1000);
        assertEquals("密码成功找回，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        // Both screens must be finishing, so a successful set also closes the verify screen behind
        // it.
        assertTrue(verify.isFinishing());

        // mMobile carries the account name into the login screen, so only the password is typed
        // here.
        Activity again = AppHarness.start(new Intent(AppHarness.app(), LoginByUsernameActivity.class)
                .putExtra("mMobile", "farmer02"));
        type(again, R.id.et_pwd, "farm2024");
        again.findViewById(R.id.iv_agreement).performClick();
        again.findViewById(R.id.tv_login).performClick();
        AppHarness.settle(1000);
        assertEquals("farmer02", UserManager.getInstance().getUser().getUsername());

        // The data file's password again, for the other tests that sign in as farmer02.
        Activity modify = AppHarness.start(new Intent(AppHarness.app(), ModifyPwdActivity.class));
        // The current password typed is the one just set, since this screen checks the old
        // password before changing it.
        type(modify, R.id.et_pwd, "farm2024");
        type(modify, R.id.et_new_pwd, "abc123");
        type(modify, R.id.et_confirm_new_pwd, "abc123");
        modify.findViewById(R.id.tv_set).performClick();
        AppHarness.settle(1000);
        assertTrue(modify.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() {
        Activity verify = AppHarness.start(new Intent(AppHarness.app(), ForgetPwdActivity.class));
        type(verify, R.id.et_mobile, "13800000003");
        verify.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        // The guess is "000000" unless that is the real code, in which case "111111" is used.
        // Either way the entered code differs from the server's.
        type(verify, R.id.et_code, "000000".equals(AppHarness.server().smsCode("13800000003")) ? "111111" : "000000");
        verify.findViewById(R.id.tv_verify).performClick();
        AppHarness.settle(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // followNext is expected to give null: the refused code must not start the set-password
        // screen.
        org.junit.Assert.assertNull(AppHarness.followNext());
    }
}
