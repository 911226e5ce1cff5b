/*
 * Checks the change-password screen for racer03. fill types the old, new and confirm passwords,
 * presses set and waits, so each call is one full submit. A mismatched confirm is caught even with
 * the right old password. A wrong old password is refused and keeps the screen open. Matching
 * input succeeds, finishes the screen and lets the new password sign in.
 */
package com.lorvivik.mwzs.ui.user.login.pwd.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password of the signed-in account with its old password. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest {

    private static void fill(Activity a, String old, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.et_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_confirm_new_pwd)).setText(confirm);
        a.findViewById(R.id.tv_set).performClick();
        AppHarness.settle(1000);
    }

    @Test
    public void oldPasswordIsCheckedThenNewOneSignsIn() {
        AppHarness.login("racer03", "speed888");
        Activity a = AppHarness.start(new Intent(AppHarness.app(), ModifyPwdActivity.class));
        // The old password here is right, so the toast can only come from the confirm differing in
        // its last digit.
        fill(a, "speed888", "race2025", "race2026");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        fill(a, "wrong888", "race2025", "race2025");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Same input as the refused attempt but with the right old password, on the same
        // still-open screen.
        fill(a, "speed888", "race2025", "race2025");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        AppHarness.login("racer03", "race2025");

        // The data file's password again, for the other tests that sign in as racer03.
        fill(AppHarness.start(new Intent(AppHarness.app(), ModifyPwdActivity.class)), "race2025", "speed888", "speed888");
    }
}
