/*
 * Tests registration by mobile number; each test starts with the harness server, a device id and
 * no stored user. open passes the number in as the mobile extra. A new number gets a code, which
 * disables the get-code button. It then registers with the agreement ticked, signs in with that
 * mobile and starts the set-password screen. An already-registered number is refused when the code
 * is requested, leaving the button enabled. A submit with no code is stopped before that. The last
 * test inflates the generated view binding and checks two labels against their layout ids.
 */
package com.lorvivik.mwzs.ui.user.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.databinding.ActivityMobileRegisterBinding;
import com.lorvivik.mwzs.ui.user.login.SetPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering with a mobile number and the SMS code, as the login screens start it. */
@RunWith(RobolectricTestRunner.class)
public class MobileRegisterTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
        UserManager.getInstance().clearUser();
    }

    private static Activity open(String mobile) {
        return AppHarness.start(new Intent(AppHarness.app(), MobileRegisterActivity.class).putExtra("mobile", mobile));
    }

    @Test
    public void registerWithSmsCodeSignsInAndOffersPassword() {
        String mobile = "13900000017";
        Activity a = open(mobile);
        a.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        assertEquals("短信验证码已发送到您的手机，请注意查收", ShadowToast.getTextOfLatestToast());
        // The button stays disabled after a sent code, while the refused case below finds it
        // enabled after a failed send.
        assertFalse(a.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) a.findViewById(R.id.et_code)).setText(AppHarness.server().smsCode(mobile));
        a.findViewById(R.id.iv_agreement).performClick();
        a.findViewById(R.id.tv_register).performClick();
        AppHarness.settle(1000);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(mobile, UserManager.getInstance().getUser().getMobile());
        // The set-password screen is started by registering, and the register screen is finishing
        // as well.
        assertTrue(AppHarness.followNext() instanceof SetPwdActivity);
        assertTrue(a.isFinishing());
    }

    @Test
    public void registeredNumberAndMissingCodeAreRefused() {
        Activity a = open("13800000001");
        // Register is pressed before any code is requested, so the empty-code toast comes before
        // any request.
        a.findViewById(R.id.tv_register).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.tv_get_code).isEnabled());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void bindingHoldsEachLabelUnderItsOwnId() {
        // Inflated from the application context with no activity, since only the view ids are
        // checked.
        ActivityMobileRegisterBinding b = ActivityMobileRegisterBinding.inflate(LayoutInflater.from(AppHarness.app()));
        assertEquals(R.id.tv_hint, b.hintTextView.getId());
        assertEquals(R.id.tv_and, b.andTextView.getId());
    }
}
