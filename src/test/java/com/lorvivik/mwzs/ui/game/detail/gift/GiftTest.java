/*
 * Opens game 101's detail page at its gift tab, opens the 新手礼包 gift from there and receives its
 * code while signed in. Setup signs out first, so each test chooses its own user. Receiving turns
 * the button into 复制礼包码 and shows the code. A second tap copies the code, which is read back from
 * the clipboard service.
 */
package com.lorvivik.mwzs.ui.game.detail.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Gifts of a game: the detail page's gift tab, a gift's own page and receiving its code. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
        // Signed out so no user from an earlier test carries over.
        UserManager.getInstance().clearUser();
    }

    /** The detail page opened at its gift tab (type "2"), as the gift lists open it. */
    private static ViewPager openGiftTab(String gameId) {
        // Type "2" opens the gift tab, which is pager item 1, one below the type.
        GameDetailActivity.Launcher.start2(AppHarness.app(), gameId, "2", false, "", false, false, false);
        Activity detail = AppHarness.followNext();
        AppHarness.settle(1500);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Fails early if the type did not select the gift tab.
        assertEquals(1, pager.getCurrentItem());
        return pager;
    }

    @Test
    public void giftTabListsGiftsAndGiftPageGivesCode() {
        AppHarness.login("player01", "123456");
        ViewPager pager = openGiftTab("101");
        assertTrue(String.valueOf(AppHarness.visibleTexts(pager)), AppHarness.clickRow(pager, "新手礼包"));
        Activity gift = AppHarness.followNext();
        AppHarness.settle(1000);
        assertEquals("新手礼包", ((TextView) gift.findViewById(R.id.tv_name)).getText().toString());

        gift.findViewById(R.id.tv_get_gift).performClick();
        AppHarness.settle(1000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("复制礼包码", ((TextView) gift.findViewById(R.id.tv_get_gift)).getText().toString());
        // The shown code starts with G401-; the check ignores the rest.
        assertTrue(((TextView) gift.findViewById(R.id.tv_progress)).getText().toString().startsWith("礼包码：G401-"));

        // Received once: another tap copies the code instead of asking again.
        gift.findViewById(R.id.tv_get_gift).performClick();
        // The system clipboard, where the copied code lands.
        ClipboardManager clip = (ClipboardManager) AppHarness.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clip.getPrimaryClip()), clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("G401-"));
    }
}
