/*
 * Robolectric tests of the account and security page, each signed in as player01 with
 * AppHarness.login. Each opens AccountSecurityActivity and settles before checking what the page
 * shows or which activity a row starts. The last test follows the mobile change across two pages:
 * first the old number's code on the verify page, then the new number's code on the change page.
 * At the end it checks the number stored on UserManager's user.
 */
package com.lorvivik.mwzs.ui.mine.setting.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.ui.user.login.pwd.modify.ModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account and security (from the settings screen): the bound mobile, and the way to change the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Test
    public void showsBoundMobileAndOpensPasswordChange() {
        AppHarness.login("player01", "123456");
        Activity security = AppHarness.start(new Intent(AppHarness.app(), AccountSecurityActivity.class));
        AppHarness.settle(1000);
        // The bound mobile 13800000001 appears masked, with its middle four digits hidden.
        assertTrue(AppHarness.visibleTexts(security.getWindow().getDecorView()).contains("138****0001"));
        security.findViewById(R.id.ll_modify_pwd).performClick();
        Activity next = AppHarness.followNext();
        // followNext gives the activity started by the row tap, which must be the password change
        // screen.
        assertEquals(ModifyPwdActivity.class, next.getClass());
    }

    /** The QQ row's sign-in (not signed in, in this build) ends its loading dialog and leaves the page as it was. */
    @Test
    public void qqSignInAnswerEndsTheLoading() {
        AppHarness.login("player01", "123456");
        Activity security = AppHarness.start(new Intent(AppHarness.app(), AccountSecurityActivity.class));
        AppHarness.settle(1000);
        security.findViewById(R.id.ll_bind_qq).performClick();
        AppHarness.settle(300);
        // No dialog is left showing, so the loading dialog was closed after the sign-in answer.
        assertNull(AppHarness.shownDialog());
        assertEquals("此版本不含第三方登录组件", ShadowToast.getTextOfLatestToast());
        // The page keeps its masked mobile after the failed sign-in.
        assertTrue(AppHarness.visibleTexts(security.getWindow().getDecorView()).contains("138****0001"));
    }

    /** The bound mobile is changed: the old number's code first, then the new one's. */
    @Test
    public void mobileIsChangedWithCodesOfBothNumbers() {
        AppHarness.login("player01", "123456");
        Activity security = AppHarness.start(new Intent(AppHarness.app(), AccountSecurityActivity.class));
        AppHarness.settle(1000);
        security.findViewById(R.id.ll_mobile).performClick();
        Activity verify = AppHarness.followNext();
        // The verify page sends a code to the old number, which the harness server then reports
        // for typing in.
        verify.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        ((EditText) verify.findViewById(R.id.et_code)).setText(AppHarness.server().smsCode("13800000001"));
        verify.findViewById(R.id.tv_verify).performClick();
        AppHarness.settle(1000);
        // A correct old-number code makes the verify page start the change page.
        Activity change = AppHarness.followNext();
        AppHarness.settle(700);
        ((EditText) change.findViewById(R.id.et_new_phone)).setText("13900000009");
        change.findViewById(R.id.tv_next).performClick();
        AppHarness.settle(1500);
        // After the code goes to the new number, the same tv_next button changes its text and now
        // submits the code.
        assertEquals("验证并绑定", ((TextView) change.findViewById(R.id.tv_next)).getText().toString());
        ((EditText) change.findViewById(R.id.et_code)).setText(AppHarness.server().smsCode("13900000009"));
        change.findViewById(R.id.tv_next).performClick();
        AppHarness.settle(1000);
        assertEquals("验证成功，已更改手机号", ShadowToast.getTextOfLatestToast());
        // The signed-in user held by UserManager now carries the new number.
        assertEquals("13900000009", UserManager.getInstance().getUser().getMobile());
    }
}
