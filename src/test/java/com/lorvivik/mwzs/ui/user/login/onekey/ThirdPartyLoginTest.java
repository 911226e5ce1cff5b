/*
 * Checks the WeChat and QQ buttons on the account login screen, with the server up and no stored
 * user. Before the agreement icon is tapped, QQ only toasts the agreement message. After that,
 * WeChat toasts that WeChat is missing or unsupported, and QQ starts its own screen, which is
 * already finishing. Nobody is signed in at the end.
 */
package com.lorvivik.mwzs.ui.user.login.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.ui.user.login.username.LoginByUsernameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat and QQ sign-in from the login screen: the agreement first; without WeChat, or with QQ refusing, nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void agreementFirstThenNoWeChatAndQqRefusalLeaveUserOut() {
        AppHarness.server();
        UserManager.getInstance().clearUser();
        Activity login = AppHarness.start(new Intent(AppHarness.app(), LoginByUsernameActivity.class));
        // The first click is on QQ with the agreement not yet ticked, so the agreement toast must
        // come before any third-party step.
        login.findViewById(R.id.tv_qq_login).performClick();
        AppHarness.settle(100);
        assertEquals("请先同意用户注册协议和隐私政策", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.iv_agreement).performClick();
        login.findViewById(R.id.tv_wechat_login).performClick();
        AppHarness.settle(100);
        assertEquals("未安装微信或安装的版本不支持", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.tv_qq_login).performClick();
        Activity qq = AppHarness.followNext();
        assertTrue(String.valueOf(qq), qq instanceof LoginByQQActivity);
        assertTrue(qq.isFinishing());
        // isLogin is false after the QQ screen finishes, which shows no user was stored; clearUser
        // at the start makes this check meaningful.
        assertFalse(UserManager.getInstance().isLogin());
    }
}
