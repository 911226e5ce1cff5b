/*
 * Follows a new number from SMS sign-in to a usable password. The code is requested and read back
 * from the harness server for that mobile. It is entered with the agreement ticked, and the tags
 * dialog that follows is cancelled. The sign-in toast then shows and the set-password screen
 * starts. Matching passwords finish that screen and mark the stored user as having a password. The
 * mobile prefixed with "m" is then used as the account name to sign in with that password.
 */
package com.lorvivik.mwzs.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.ui.user.login.mobile.LoginByMobileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A first SMS sign-in makes a new account: the tag question, then setting its password, which then signs in. */
@RunWith(RobolectricTestRunner.class)
public class SetPwdTest {

    /**
     * Sets the text straight on the EditText, so any text watchers on the field run as they would
     * on typing.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newAccountSetsPasswordThatSignsIn() {
        AppHarness.server();
        UserManager.getInstance().clearUser();
        // Not one of the numbers other tests sign in with, so this sign-in is a first one for the
        // number.
        String mobile = "13900000023";
        Activity login = AppHarness.start(new Intent(AppHarness.app(), LoginByMobileActivity.class).putExtra("key_mobile", mobile));
        login.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        // The code is read from the harness server after the settle, once the request for it has
        // been answered.
        type(login, R.id.et_code, AppHarness.server().smsCode(mobile));
        login.findViewById(R.id.iv_agreement).performClick();
        login.findViewById(R.id.tv_login).performClick();
        AppHarness.settle(1000);
        Dialog tags = AppHarness.shownDialog();
        // The tags dialog is closed with its cancel button; the sign-in toast is checked only
        // after that.
        tags.findViewById(R.id.tv_cancel).performClick();
        AppHarness.settle(1000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        Activity set = AppHarness.followNext();
        assertTrue(String.valueOf(set), set instanceof SetPwdActivity);
        type(set, R.id.et_pwd, "new12345");
        type(set, R.id.et_confirm_pwd, "new12345");
        set.findViewById(R.id.tv_set).performClick();
        AppHarness.settle(1000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertTrue(UserManager.getInstance().getUser().isSetPwd());

        // The account name is the mobile with an "m" in front: 13900000023 becomes m13900000023.
        AppHarness.login("m" + mobile, "new12345");
    }
}
