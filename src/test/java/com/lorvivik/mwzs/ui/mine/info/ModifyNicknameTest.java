/*
 * Starts ModifyNicknameActivity from a caller, as MineInfoFragment does, then tries two nicknames.
 * A name with a space must be refused with a toast and leave the page open. 星海_2 must finish the
 * page with RESULT_OK and hand the new name back under the nickname extra.
 */
package com.lorvivik.mwzs.ui.mine.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the nickname from the profile page (MineInfoFragment opens it for a result). */
@RunWith(RobolectricTestRunner.class)
public class ModifyNicknameTest {

    @Test
    public void nicknameIsChangedAndBadOneRefused() {
        AppHarness.login("player01", "123456");
        // A bare Robolectric Activity acts as the caller. Its next started intent is read and
        // launched with AppHarness.start, so the result code and intent can be read off the modify
        // page.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ModifyNicknameActivity.Companion.start(caller, "星海旅人");
        Activity modify = AppHarness.start(shadowOf(caller).getNextStartedActivity());
        EditText name = modify.findViewById(R.id.et_nickname);
        assertEquals("星海旅人", name.getText().toString());

        // The space is what breaks the rule in the toast. 星海_2 passes because it uses only Chinese
        // characters, digits and an underscore.
        name.setText("星海 旅人");
        modify.findViewById(R.id.tv_right).performClick();
        assertEquals("昵称只能以中英文数字以及下划线组成！", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());

        name.setText("星海_2");
        modify.findViewById(R.id.tv_right).performClick();
        AppHarness.settle(1000);
        assertTrue(modify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("星海_2", shadowOf(modify).getResultIntent().getStringExtra("nickname"));
    }
}
