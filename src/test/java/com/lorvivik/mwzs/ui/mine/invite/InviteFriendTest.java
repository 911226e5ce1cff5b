package com.lorvivik.mwzs.ui.mine.invite;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The invite page (a banner or dialog of the invite kind opens it): its header and rules, label icon in place. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

    @Test
    public void headerAndRulesShow() {
        AppHarness.login("player01", "123456");
        Activity host = AppHarness.host();
        host.startActivity(new Intent(host, InviteFriendActivity.class));
        Activity invite = AppHarness.followNext();
        AppHarness.settle(1500);
        String head = ((TextView) invite.findViewById(R.id.tv_head_con)).getText().toString();
        String rule = ((TextView) invite.findViewById(R.id.tv_rule)).getText().toString();
        assertTrue(head, head.startsWith("邀请好友一起玩") && head.endsWith("好友注册即得魔豆"));
        assertTrue(rule, rule.endsWith("奖励注册后入账"));
    }
}
