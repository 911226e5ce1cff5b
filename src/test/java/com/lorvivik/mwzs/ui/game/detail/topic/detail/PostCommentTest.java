package com.lorvivik.mwzs.ui.game.detail.topic.detail;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Commenting on a community post from its page, as the topic page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PostCommentTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.login("player01", "123456");
    }

    @Test
    public void commentIsPostedAndListed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailActivity.Launcher.start(host, "801", false, "", "");
        Activity post = AppHarness.followNext();
        AppHarness.settle(1500);

        post.findViewById(R.id.tv_cmt).performClick();
        Dialog dialog = AppHarness.shownDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("跟着配了一队，推图顺多了");
        dialog.findViewById(R.id.tv_btn_send).performClick();
        AppHarness.settle(1500);
        // The comments are under the post: scroll down to them.
        RecyclerView list = post.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHarness.settle(500);
        assertNotNull(AppHarness.visibleTexts(post.getWindow().getDecorView()).toString(),
                AppHarness.findText(post.getWindow().getDecorView(), "跟着配了一队，推图顺多了"));
    }
}
