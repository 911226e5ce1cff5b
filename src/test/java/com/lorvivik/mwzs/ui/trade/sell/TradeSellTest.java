/*
 * Walks the sell screen from the seller notice to submission. The notice must be agreed before it
 * can be dismissed. The game, account and server are then chosen in that order, each from a bottom
 * list, followed by title, description and price. Submitting without a screenshot is refused. A
 * screenshot is fed in through onActivityResult as the picture picker returns one, after which
 * submitting succeeds, closes the screen and starts the my-trades screen.
 */
package com.lorvivik.mwzs.ui.trade.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.databinding.ActivityTradeSellBinding;
import com.lorvivik.mwzs.ui.trade.mine.MyTradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Offering one of the user's game accounts for sale: notice, account, title, price, screenshot, submit. */
@RunWith(RobolectricTestRunner.class)
public class TradeSellTest {

    /**
     * Depth-first search that returns the first RecyclerView in pre-order under the given view, or
     * null if there is none.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Taps the first choice of the bottom list that a pick button opened. */
    private static void pickFirst(View button) {
        button.performClick();
        // The bottom list has no known id here, so its RecyclerView is found by walking the
        // dialog's view tree.
        RecyclerView list = findList(AppHarness.shownDialog().getWindow().getDecorView());
        // A layout pass at 1080×1920 px is needed before the list has a child row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
    }

    @Test
    public void offerIsSubmittedForReview() throws Exception {
        AppHarness.login("player01", "123456");
        TradeSellActivity a = (TradeSellActivity) AppHarness.start(new Intent(AppHarness.app(), TradeSellActivity.class));
        AppHarness.settle(1000);
        Dialog notice = AppHarness.shownDialog();
        // title_text_view serves as the notice's confirm. Before the checkbox is ticked, tapping
        // it only toasts.
        notice.findViewById(R.id.title_text_view).performClick();
        AppHarness.settle(100);
        assertEquals("请先阅读并同意卖家须知", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) notice.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        notice.findViewById(R.id.title_text_view).performClick();

        // The sell form is inflated as the first child of fl_content, so its binding is attached
        // to that view rather than to the activity.
        ActivityTradeSellBinding b = ActivityTradeSellBinding.bind(((ViewGroup) a.findViewById(R.id.fl_content)).getChildAt(0));
        // The picks run in order, since each choice fills the next one's list: game, then account,
        // then server.
        pickFirst(b.gameButton);
        assertEquals("像素农场", b.gameButton.getText().toString());
        pickFirst(b.accountButton);
        assertEquals("农场小号", b.accountButton.getText().toString());
        pickFirst(b.serverButton);
        // Once the server is picked, the hint shows the account's total recharge.
        assertEquals("累计充值：128元", b.accountHintText.getText().toString());
        b.titleInput.setText("像素农场满仓号");
        b.descriptionInput.setText("双线1服，新手装备齐全");
        b.priceValueText.performClick();
        Dialog priceDialog = AppHarness.shownDialog();
        ((EditText) priceDialog.findViewById(R.id.price_input)).setText("30");
        priceDialog.findViewById(R.id.tv_save).performClick();
        assertEquals("￥30", b.priceValueText.getText().toString());

        // Submitting with no screenshot is refused with a toast.
        b.submitButton.performClick();
        AppHarness.settle(100);
        assertEquals("请上传游戏截图", ShadowToast.getTextOfLatestToast());
        File shot = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        // The picker's result is delivered as PictureSelector would return it, under the
        // CHOOSE_REQUEST code with RESULT_OK.
        a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // One screenshot out of the nine allowed is counted.
        assertEquals("1/9", b.screenshotCountText.getText().toString());

        b.submitButton.performClick();
        AppHarness.settle(1000);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // After a successful submit, the screen finishes and has started MyTradeActivity.
        Intent next = org.robolectric.Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(MyTradeActivity.class.getName(), next.getComponent().getClassName());
    }
}
