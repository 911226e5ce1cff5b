package com.lorvivik.mwzs.ui.mine.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The invite page, as a home banner opens it for a signed-in user: 邀请 opens the share panel with its platforms. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

    @Test
    public void inviteButtonOpensSharePanel() {
        AppHarness.login("player01", "123456");
        Activity host = AppHarness.host();
        host.startActivity(new Intent(host, InviteFriendActivity.class));
        Activity invite = AppHarness.followNext();
        AppHarness.settle(1000);

        invite.findViewById(R.id.btn_invite).performClick();
        AppHarness.settle(1000);
        Dialog panel = AppHarness.shownDialog();
        assertNotNull("the share panel opens", panel);
        assertEquals(List.of("朋友圈", "微信", "QQ", "QQ空间", "微博"), AppHarness.rowTexts(panel.getWindow().getDecorView()));
    }
}
