/*
 * Signs in by account name and password. setUp gives each test the harness server, a device id and
 * no stored user. open prefills player01 with an empty password, and submit types a password,
 * presses login and waits 1500. The right password with the agreement ticked stores player01 with
 * a non-empty access token and finishes the screen. The refusal test checks length first, then the
 * agreement, then the server's wrong-password answer. Nobody ends up signed in and the screen
 * stays open.
 */
package com.lorvivik.mwzs.ui.user.login.username;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in with account name and password, as the mine tab's login entry starts it. */
@RunWith(RobolectricTestRunner.class)
public class LoginByUsernameTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
        UserManager.getInstance().clearUser();
    }

    private static Activity open() {
        return AppHarness.start(new Intent(AppHarness.app(), LoginByUsernameActivity.class)
                .putExtra("mMobile", "player01").putExtra("mPwd", ""));
    }

    private static void submit(Activity a, String pwd) {
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        a.findViewById(R.id.tv_login).performClick();
        AppHarness.settle(1500);
    }

    @Test
    public void rightPasswordSignsInAndStoresUser() {
        Activity a = open();
        a.findViewById(R.id.iv_agreement).performClick();
        submit(a, "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("player01", UserManager.getInstance().getUser().getUsername());
        // A non-empty token shows the server's answer was stored, not only the prefilled name.
        assertFalse(UserManager.getInstance().getUser().getAccess_token().isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void badInputAndWrongPasswordAreRefused() {
        Activity a = open();
        // Three characters fail the six-character minimum before the agreement is checked.
        submit(a, "123");
        assertEquals("密码长度不能小于6位~", ShadowToast.getTextOfLatestToast());
        // Six characters pass the length check, so the unticked agreement is what stops this
        // submit.
        submit(a, "123456");
        assertEquals("请先同意用户注册协议和隐私政策", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_agreement).performClick();
        // With the agreement ticked, only the server can refuse this wrong password.
        submit(a, "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(a.isFinishing());
    }
}
