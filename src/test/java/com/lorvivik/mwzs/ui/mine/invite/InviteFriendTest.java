/*
 * Each test opens InviteFriendActivity as player01 through openInvite. The tests check the five
 * share targets of the panel in order, the start and end of the header and rule texts, and the
 * header's single ImageSpan. That span must sit exactly between 邀请好友一起玩 and ，好友注册即得魔豆.
 */
package com.lorvivik.mwzs.ui.mine.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The invite page (a banner or dialog of the invite kind opens it) for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {

    private static Activity openInvite() {
        AppHarness.login("player01", "123456");
        Activity host = AppHarness.host();
        // The page is started from the harness host and taken with followNext, the same route the
        // launcher helpers take in the other tests.
        host.startActivity(new Intent(host, InviteFriendActivity.class));
        Activity invite = AppHarness.followNext();
        AppHarness.settle(1500);
        return invite;
    }

    @Test
    public void inviteButtonOpensSharePanel() {
        Activity invite = openInvite();
        invite.findViewById(R.id.btn_invite).performClick();
        AppHarness.settle(1000);
        Dialog panel = AppHarness.shownDialog();
        assertNotNull("the share panel opens", panel);
        // Comparing whole lists checks both the target names and their order in the panel.
        assertEquals(List.of("朋友圈", "微信", "QQ", "QQ空间", "微博"), AppHarness.rowTexts(panel.getWindow().getDecorView()));
    }

    @Test
    public void headerAndRulesShow() {
        Activity invite = openInvite();
        String head = ((TextView) invite.findViewById(R.id.tv_head_con)).getText().toString();
        String rule = ((TextView) invite.findViewById(R.id.tv_rule)).getText().toString();
        // Only the two ends are compared, because the label picture sits in the middle of the
        // header.
        assertTrue(head, head.startsWith("邀请好友一起玩") && head.endsWith("好友注册即得魔豆"));
        assertTrue(rule, rule.endsWith("奖励注册后入账"));
    }

    /** The label picture takes the place of the [[img_url]] marker: no stray placeholder character before it. */
    @Test
    public void headerPictureStandsWhereTheMarkerWas() {
        Activity invite = openInvite();
        Spanned head = (Spanned) ((TextView) invite.findViewById(R.id.tv_head_con)).getText();
        ImageSpan[] pictures = head.getSpans(0, head.length(), ImageSpan.class);
        // Exactly one ImageSpan must cover the header; none, or a second one, fails here.
        assertEquals(1, pictures.length);
        // The text before the span's start must be 邀请好友一起玩 exactly, so any leftover marker
        // character before the picture would show up here. The text after the span's end is
        // checked the same way.
        assertEquals("邀请好友一起玩", head.subSequence(0, head.getSpanStart(pictures[0])).toString());
        assertEquals("，好友注册即得魔豆", head.subSequence(head.getSpanEnd(pictures[0]), head.length()).toString());
    }
}
