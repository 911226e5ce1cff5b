/*
 * Robolectric tests drive the settings screen and the pages reached from it (feedback, teen mode
 * and its password reset, install type, and the permission tips) by clicking views and typing
 * text. They then check the latest toast, a view's text, the stored user, or whether the activity
 * is finishing. Each test first prepares AppHarness, either with a login or with server and
 * deviceId, then opens its screen. It calls AppHarness.settle after each step that needs time
 * before results are read. The teen-mode steps share typeCode, which reaches the text field inside
 * the code box through findEdit.
 */
package com.lorvivik.mwzs.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.ui.mine.setting.teenager.TeenagerActivity;
import com.lorvivik.mwzs.utils.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen (opened from the mine tab) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Builds an explicit Intent on the application context for the given activity class, starts it
     * through the harness, and settles 800 so the screen's first loading has run before a test
     * reads its views.
     */
    private static Activity open(Class<? extends Activity> screen) {
        Activity a = AppHarness.start(new Intent(AppHarness.app(), screen));
        AppHarness.settle(800);
        return a;
    }

    @Test
    public void logoutAfterConfirmClearsTheUser() {
        // A signed-in user is needed first, or the isLogin check below would pass without logout
        // doing anything.
        AppHarness.login("player01", "123456");
        Activity setting = open(SettingActivity.class);
        setting.findViewById(R.id.tv_logout).performClick();
        // The logout tap only shows a confirm dialog; the user is cleared by clicking tv_ok in the
        // dialog the harness reports as shown.
        AppHarness.shownDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void checkUpdateSaysAlreadyLatest() {
        // Checking for updates needs no login, only the harness server and a device id.
        AppHarness.server();
        AppHarness.deviceId();
        Activity setting = open(SettingActivity.class);
        setting.findViewById(R.id.tv_check_update).performClick();
        // The answer comes after the click, so the toast is read only after settling.
        AppHarness.settle(1000);
        assertEquals("当前已是最新版", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndBlankOneIsRefused() {
        AppHarness.login("player01", "123456");
        Activity feedback = open(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        // The content is three spaces, and it is refused with the same toast as an empty entry, so
        // the check must look at the content without its blanks.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("下载到一半会停住");
        feedback.findViewById(R.id.tv_submit).performClick();
        AppHarness.settle(1000);
        // The second submit goes out and its success toast comes only after settling; the page
        // then finishes on its own.
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void teenModeOpensWithPasswordAndClosesOnlyWithIt() {
        AppHarness.login("player01", "123456");
        Activity teen = open(TeenagerActivity.class);
        // Tapping the switch while the mode is off opens the code entry; the first typed code sets
        // the password and the second confirms it.
        teen.findViewById(R.id.tv_open_teenager_model).performClick();
        AppHarness.settle(300);
        typeCode(teen, "1234");
        typeCode(teen, "1234");
        AppHarness.settle(1000);
        assertEquals("青少年模式已开启", ((TextView) teen.findViewById(R.id.tv_teenager_model_switch)).getText().toString());

        // A second tap while the mode is on asks for the password. The wrong code 9999 gives the
        // error toast and keeps the mode on; the right code 1234 turns it off.
        teen.findViewById(R.id.tv_open_teenager_model).performClick();
        AppHarness.settle(300);
        typeCode(teen, "9999");
        AppHarness.settle(1000);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        typeCode(teen, "1234");
        AppHarness.settle(1000);
        assertEquals("青少年模式未开启", ((TextView) teen.findViewById(R.id.tv_teenager_model_switch)).getText().toString());
    }

    @Test
    public void installTypeChoiceIsSavedAndShownInSettings() {
        AppHarness.server();
        AppHarness.deviceId();
        Activity type = open(com.lorvivik.mwzs.ui.mine.setting.install.InstallTypeActivity.class);
        // Choosing the browser row only marks it; tv_right saves the choice and finishes the page.
        type.findViewById(R.id.rl_install_browser).performClick();
        type.findViewById(R.id.tv_right).performClick();
        assertTrue(type.isFinishing());
        // A fresh settings screen reads the saved choice back into tv_install_type.
        Activity setting = open(SettingActivity.class);
        assertEquals("浏览器安装（免密安装）", ((TextView) setting.findViewById(R.id.tv_install_type)).getText().toString());
    }

    /** The install type's "how to use" names no question: the help's first answer comes. */
    @Test
    public void howToUseOpensAHelpAnswer() {
        AppHarness.server();
        AppHarness.deviceId();
        Activity type = open(com.lorvivik.mwzs.ui.mine.setting.install.InstallTypeActivity.class);
        type.findViewById(R.id.tv_how_to_use).performClick();
        // followNext returns the activity that the tap started, here the help answer page.
        Activity answer = AppHarness.followNext();
        AppHarness.settle(1500);
        assertEquals("下载到一半失败怎么办？", ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void teenPasswordIsResetWithSmsCodeOnly() {
        AppHarness.login("player01", "123456");
        Activity reset = open(com.lorvivik.mwzs.ui.mine.setting.teenager.TeenagerModifyPwdActivity.class);
        reset.findViewById(R.id.tv_get_code).performClick();
        AppHarness.settle(1000);
        assertEquals("短信验证码已发送到您的手机，请注意查收", ShadowToast.getTextOfLatestToast());
        // Reads back the code that the harness server sent to 13800000001, the signed-in user's
        // mobile, so the test can type the real code.
        String code = AppHarness.server().smsCode("13800000001");
        ((EditText) reset.findViewById(R.id.et_new_pwd)).setText("5678");
        ((EditText) reset.findViewById(R.id.et_new_1)).setText("5679");
        ((EditText) reset.findViewById(R.id.et_code)).setText(code);
        // The code is right but the two passwords differ (5678 against 5679), so the mismatch
        // toast comes.
        reset.findViewById(R.id.tv_verify).performClick();
        AppHarness.settle(1000);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) reset.findViewById(R.id.et_new_1)).setText("5678");
        ((EditText) reset.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        // The code typed just before is 000000, or 111111 when the real code happens to be 000000,
        // so it never matches; a wrong code must leave the page open.
        reset.findViewById(R.id.tv_verify).performClick();
        AppHarness.settle(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        ((EditText) reset.findViewById(R.id.et_code)).setText(code);
        reset.findViewById(R.id.tv_verify).performClick();
        AppHarness.settle(1000);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
    }

    /** The storage and location permission tips: "去开启" opens the app's settings page. */
    @Test
    public void permissionTipOpensAppSettings() {
        AppHarness.server();
        AppHarness.deviceId();
        Activity setting = open(SettingActivity.class);
        // Calls the dialog helpers directly on the open settings screen; the location one takes a
        // Kotlin callback, so the lambda returns kotlin.Unit.INSTANCE.
        DialogUtils.INSTANCE.showStoragePermissionDialog(setting, "下载游戏");
        assertTipOpensAppSettings();
        DialogUtils.INSTANCE.showLocationPermissionDialog(setting, () -> kotlin.Unit.INSTANCE);
        assertTipOpensAppSettings();
    }

    private static void assertTipOpensAppSettings() {
        // Clicks btn_ok on the dialog just shown, then takes the next activity started on the
        // shadow application. The null guard turns a missing start into an assertion failure
        // instead of a NullPointerException.
        AppHarness.shownDialog().findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next == null ? null : next.getAction());
    }

    /** Types a code into the code input box of the shown teen-mode page. */
    private static void typeCode(Activity teen, String code) {
        // The code box is a view whose typed text lives in an EditText somewhere inside it, found
        // by findEdit.
        View box = teen.findViewById(R.id.vciv_pwd);
        EditText input = findEdit(box);
        input.setText("");
        input.setText(code);
        // Settles after each code so the box can act on the full code before the next step.
        AppHarness.settle(200);
    }

    /**
     * Depth-first search in child order: the view itself if it is an EditText, otherwise the first
     * EditText found among its descendants, or null when there is none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
