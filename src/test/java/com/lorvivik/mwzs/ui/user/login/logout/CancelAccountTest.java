/*
 * Walks the account-closing screen through apply and withdraw. open starts the screen and lets its
 * status load, button reads the main button's label, and confirm presses OK on the dialog
 * currently shown. With the terms box unticked, applying only toasts. Once it is ticked, apply
 * plus confirm turns the label to withdraw, and a freshly opened screen shows the same label.
 * Withdrawing there puts the label back to apply.
 */
package com.lorvivik.mwzs.ui.user.login.logout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Closing the account: asked for after ticking the terms and confirming, kept by the server, then withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    private static Activity open() {
        Activity a = AppHarness.start(new Intent(AppHarness.app(), CancelAccountActivity.class));
        AppHarness.settle(1000);
        return a;
    }

    /**
     * The label doubles as the state: the apply text before a request, the withdraw text while one
     * is pending.
     */
    private static String button(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_cancel_account)).getText().toString();
    }

    private static void confirm() {
        AppHarness.shownDialog().findViewById(R.id.btn_ok).performClick();
        AppHarness.settle(1000);
    }

    @Test
    public void applyNeedsTermsThenIsKeptAndCanBeWithdrawn() {
        AppHarness.login("racer03", "speed888");
        Activity a = open();
        assertEquals("申请注销", button(a));
        a.findViewById(R.id.tv_cancel_account).performClick();
        assertEquals("请勾选协议并知悉注销条款", ShadowToast.getTextOfLatestToast());

        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        a.findViewById(R.id.tv_cancel_account).performClick();
        AppHarness.settle(1000);
        confirm();
        assertEquals("提交成功，审核通过后将直接注销账号！", ShadowToast.getTextOfLatestToast());
        assertEquals("撤销注销", button(a));

        // A new instance is opened, so its label comes from what the server returns, not from the
        // first screen's state.
        Activity again = open();
        assertEquals("撤销注销", button(again));
        again.findViewById(R.id.tv_cancel_account).performClick();
        confirm();
        assertEquals("申请撤销成功", ShadowToast.getTextOfLatestToast());
        // Checked on yet another freshly opened screen, so the withdrawal must also be kept by the
        // server.
        assertEquals("申请注销", button(open()));
    }
}
