/*
 * Signs in, opens game 101's detail page and taps its report button to reach the feedback page. It
 * checks the listed reasons, and that sending with none ticked only brings a toast. It then checks
 * that ticking two reasons and adding a note sends the report and closes the page. Reasons are
 * found by their text as CheckBoxes and ticked directly rather than clicked.
 */
package com.lorvivik.mwzs.ui.game.detail.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The game page's report button: the reasons, ticking two of them and sending the report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GameFeedbackTest {

    @Test
    public void reasonsAreTickedAndReportIsSent() {
        AppHarness.login("player01", "123456");
        GameDetailActivity.Launcher.launch(AppHarness.app(), "101", "");
        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        // The 1000 ms settle runs before followNext picks up the feedback page.
        detail.findViewById(R.id.fl_gjf).performClick();
        AppHarness.settle(1000);
        Activity page = AppHarness.followNext();
        AppHarness.settle(500);
        List<String> texts = AppHarness.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("截图描述错误", "游戏无法安装", "版本太旧", "游戏内报毒")));

        page.findViewById(R.id.tv_ok).performClick();
        // With no reason ticked, sending is refused with this toast.
        assertEquals("请选择投诉反馈的原因", ShadowToast.getTextOfLatestToast());
        ((CheckBox) AppHarness.findText(page.getWindow().getDecorView(), "游戏无法安装")).setChecked(true);
        ((CheckBox) AppHarness.findText(page.getWindow().getDecorView(), "版本太旧")).setChecked(true);
        ((EditText) page.findViewById(R.id.et_content)).setText("装到一半提示解析错误");
        // Sent with two reasons ticked and a note.
        page.findViewById(R.id.tv_ok).performClick();
        AppHarness.settle(1000);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        // A successful send finishes the page.
        assertTrue(page.isFinishing());
    }
}
