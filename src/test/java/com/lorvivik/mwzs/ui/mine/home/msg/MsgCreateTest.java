/*
 * As player01, starts the message composer for user 1003 and presses release twice: once with no
 * content and once with text. Each time the latest toast and whether the page is finishing are
 * checked.
 */
package com.lorvivik.mwzs.ui.mine.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Leaving a message on another user's board (their home page's 留言板 opens it). */
@RunWith(RobolectricTestRunner.class)
public class MsgCreateTest {

    @Test
    public void messageIsLeftAndEmptyOneRefused() {
        AppHarness.login("player01", "123456");
        MsgCreateActivity.Companion.start(AppHarness.host(), "1003", "0", "漂移小王子", "", new ArrayList<>());
        Activity create = AppHarness.followNext();
        // With et_content still empty, release must only show the 说点儿什么再发表吧~ toast and leave the
        // page open.
        create.findViewById(R.id.tv_release).performClick();
        assertEquals("说点儿什么再发表吧~", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        ((EditText) create.findViewById(R.id.et_content)).setText("周末一起跑一局？");
        create.findViewById(R.id.tv_release).performClick();
        AppHarness.settle(1000);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // isFinishing turns true only once the page has closed itself after the 留言成功 toast.
        assertTrue(create.isFinishing());
    }
}
