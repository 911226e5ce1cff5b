/*
 * Sends feedback from the help screen's feedback tab, then opens the tab again to check that the
 * message is kept. The cleared input confirms the send, and the reopened screen's adapter data is
 * checked for the sent text.
 */
package com.lorvivik.mwzs.ui.user.feedback;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.entity.FeedBackDialogueEntity;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Sending feedback from the help screen's feedback tab: it shows in the conversation, also when opened again. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The key_to_feedback_suggest extra set to true opens the help screen on its feedback tab, and
     * settling lets its conversation load.
     */
    private static Activity openFeedbackTab() {
        Activity a = AppHarness.start(new Intent(AppHarness.app(), QuestionFeedbackActivity.class)
                .putExtra("key_to_feedback_suggest", true));
        AppHarness.settle(1000);
        return a;
    }

    @Test
    public void sentFeedbackIsKept() {
        AppHarness.login("player01", "123456");
        Activity a = openFeedbackTab();
        ((EditText) a.findViewById(R.id.et_content)).setText("礼包领取后找不到兑换码");
        a.findViewById(R.id.tv_send).performClick();
        AppHarness.settle(1000);
        // An emptied input box shows the send went through.
        assertTrue(((EditText) a.findViewById(R.id.et_content)).getText().toString().isEmpty());

        // A fresh instance reloads the conversation, so finding the message here shows it was kept
        // and not only drawn on the first screen.
        Activity again = openFeedbackTab();
        List<String> shown = new java.util.ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            shown.add(((FeedBackDialogueEntity) o).getContent());
        }
        assertTrue(shown.toString(), shown.contains("礼包领取后找不到兑换码"));
    }
}
