/*
 * Checks the two deep-link entry screens. MiddleActivity takes a LinkProperties extra under the
 * key lmLinkProperties, keeps its invite code in AppSettings, opens the linked game's detail page
 * and finishes itself; with no extra it simply finishes. UriSchemeProcessActivity finishes and
 * starts SplashActivity. Only the first test starts the harness server, for the detail page it
 * opens.
 */
package com.lorvivik.mwzs.ui.deep_link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;
import com.lorvivik.mwzs.ui.splash.SplashActivity;
import com.lorvivik.mwzs.utils.sp.AppSettings;
import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Deep links: the LinkedME hand-over screen routes a link's parameters; the URI-scheme screen brings the app up. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void gameDetailLinkOpensThatGameAndKeepsInviteCode() {
        AppHarness.server();
        HashMap<String, String> params = new HashMap<>();
        // The key linkedme_game_detail carries the id of the game to open, here 101.
        params.put("linkedme_game_detail", "101");
        params.put("invite_code", "INV42");
        Activity middle = AppHarness.start(new Intent(AppHarness.app(), MiddleActivity.class)
                .putExtra("lmLinkProperties", new LinkProperties("wechat", params, "https://lkme.cc/AbC", false)));
        // The hand-over screen finishes right after routing, so it is already finishing once
        // started.
        assertTrue(middle.isFinishing());
        assertEquals("INV42", AppSettings.INSTANCE.getInviteCode());

        // The detail page is the next started activity, run by followNext.
        Activity detail = AppHarness.followNext();
        assertTrue(String.valueOf(detail), detail instanceof GameDetailActivity);
        assertEquals("101", ((GameDetailActivity) detail).getMGameId());
    }

    @Test
    public void handOverWithoutLinkClosesItself() {
        // No lmLinkProperties extra at all.
        Activity middle = AppHarness.start(new Intent(AppHarness.app(), MiddleActivity.class));
        assertTrue(middle.isFinishing());
    }

    @Test
    public void uriSchemeBringsUpTheLauncher() {
        Activity a = AppHarness.start(new Intent(AppHarness.app(), UriSchemeProcessActivity.class));
        assertTrue(a.isFinishing());
        // The launcher start is only read from the recorded intent, not followed, so
        // SplashActivity itself never runs here.
        Intent next = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
