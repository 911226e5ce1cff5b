/*
 * Changes player01's password without the old one. From the change-password screen, the by-mobile
 * link starts the code verify screen, which shows the account's mobile masked and sends a code to
 * it. On the right code it starts the set-password screen also used for recovery. Matching
 * passwords toast success and finish all three screens, and the new password signs in. The
 * change-password screen then restores the original password.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.user.login.pwd.forget.CheckSuccessSetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password without the old one: from the change-password screen, by an SMS code to the account's mobile. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdByCodeTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeToOwnMobileSetsNewPassword() {
        AppHarness.login("player01", "123456");
        Activity modify = AppHarness.start(new Intent(AppHarness.app(), ModifyPwdActivity.class));
        modify.findViewById(R.id.tv_to_modify_pwd_by_mobile).performClick();
        Activity verify = AppHarness.followNext();
        assertTrue(String.valueOf(verify), verify instanceof MobileCodeVerifyActivity);
        // The masked number keeps the first three and last four digits: 13800000001 is shown as
        // 138****0001.
        assertEquals("138****0001", ((TextView) verify.findViewById(R.id.tv_mobile)).getText().toString());
        verify.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        // The full number is written out because the screen only shows the masked form.
        type(verify, R.id.et_code, AppHarness.server().smsCode("13800000001"));
        verify.findViewById(R.id.tv_verify).performClick();
        AppHarness.settle(1000);

        Activity set = AppHarness.followNext();
        assertTrue(String.valueOf(set), set instanceof CheckSuccessSetPwdActivity);
        type(set, R.id.et_pwd, "654321");
        type(set, R.id.et_confirm_pwd, "654321");
        set.findViewById(R.id.tv_set).performClick();
        AppHarness.settle(1000);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // All three must be finishing, so success closes the whole chain back to the screen where
        // the change began.
        assertTrue(set.isFinishing() && verify.isFinishing() && modify.isFinishing());
        // Signing in with the new password shows the server stored it.
        AppHarness.login("player01", "654321");

        // The data file's password again, for the other tests.
        Activity back = AppHarness.start(new Intent(AppHarness.app(), ModifyPwdActivity.class));
        type(back, R.id.et_pwd, "654321");
        type(back, R.id.et_new_pwd, "123456");
        type(back, R.id.et_confirm_new_pwd, "123456");
        back.findViewById(R.id.tv_set).performClick();
        AppHarness.settle(1000);
        assertTrue(back.isFinishing());
    }
}
