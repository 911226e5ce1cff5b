/*
 * Exercises binding a number to the signed-in account. bind opens the bind screen in its
 * not-from-login mode, requests a code and reads it back from the harness server. It then submits
 * and returns the screen for checks. A number held by another account is refused by toast. A fresh
 * number is stored on the user and finishes the screen. The account's own number is bound back at
 * the end.
 */
package com.lorvivik.mwzs.ui.user.login.bind;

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

/** Binding another mobile number to the signed-in account with its SMS code (from the account settings). */
@RunWith(RobolectricTestRunner.class)
public class BindMobileTest {

    private static Activity bind(String mobile) {
        // is_from_login set to false opens the screen as the account-settings path rather than the
        // login flow.
        Activity a = AppHarness.start(new Intent(AppHarness.app(), BindMobileActivity.class).putExtra("is_from_login", false));
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        a.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        ((EditText) a.findViewById(R.id.et_code)).setText(AppHarness.server().smsCode(mobile));
        a.findViewById(R.id.tv_bind).performClick();
        AppHarness.settle(1000);
        return a;
    }

    @Test
    public void boundNumberIsStoredAndTakenOneRefused() {
        AppHarness.login("player01", "123456");
        // This number belongs to another account, so only the refusal toast is checked and the
        // returned screen is ignored.
        bind("13800000002");
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());

        Activity a = bind("13900000031");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("13900000031", UserManager.getInstance().getUser().getMobile());

        // The data file's number again, for the other tests.
        assertTrue(bind("13800000001").isFinishing());
    }
}
