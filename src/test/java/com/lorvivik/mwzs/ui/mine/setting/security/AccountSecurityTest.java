package com.lorvivik.mwzs.ui.mine.setting.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.user.login.pwd.modify.ModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account and security (from the settings screen): the bound mobile, and the way to change the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Test
    public void showsBoundMobileAndOpensPasswordChange() {
        AppHarness.login("player01", "123456");
        Activity security = AppHarness.start(new Intent(AppHarness.app(), AccountSecurityActivity.class));
        AppHarness.settle(1000);
        assertTrue(AppHarness.visibleTexts(security.getWindow().getDecorView()).contains("138****0001"));
        security.findViewById(R.id.ll_modify_pwd).performClick();
        Activity next = AppHarness.followNext();
        assertEquals(ModifyPwdActivity.class, next.getClass());
    }
}
