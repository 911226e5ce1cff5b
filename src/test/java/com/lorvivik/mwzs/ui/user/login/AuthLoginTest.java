/*
 * Checks the hand-off when a game asks to sign in. A signed-in user opens the auth screen through
 * its intent action, passing the calling game's package, and sees their nickname. Login is first
 * stopped by the agreement toast. Once the agreement is ticked, the screen finishes and broadcasts
 * an answer addressed to the game package, carrying the current user's access token and SDK user
 * id.
 */
package com.lorvivik.mwzs.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A game asks (action com.lorvivik.mwzs.authlogin) to sign in with the app's account: the user allows it. */
@RunWith(RobolectricTestRunner.class)
public class AuthLoginTest {

    @Test
    public void allowingSendsTheAccountTokenToTheGame() {
        AppHarness.login("player01", "123456");
        Activity a = AppHarness.start(new Intent("com.lorvivik.mwzs.authlogin")
                .setClassName(AppHarness.app(), AuthLoginActivity.class.getName())
                .putExtra("game_package_name", "com.example.starsea"));
        assertEquals("星海旅人", ((TextView) a.findViewById(R.id.tv_nickname)).getText().toString());
        a.findViewById(R.id.tv_login).performClick();
        // This first click comes before the agreement icon is tapped, so only the toast is checked
        // here.
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.iv_agreement).performClick();
        a.findViewById(R.id.tv_login).performClick();
        assertTrue(a.isFinishing());
        List<Intent> sent = shadowOf(AppHarness.app()).getBroadcastIntents();
        // Only the newest broadcast is taken, since others may have been sent earlier. If none was
        // sent, sent.size() - 1 is -1 and get throws.
        Intent answer = sent.get(sent.size() - 1);
        assertEquals("com.lorvivik.mwzs.authlogin", answer.getAction());
        assertEquals("com.example.starsea", answer.getPackage());
        // The token is compared with whatever UserManager holds after login, not with a fixed
        // value.
        assertEquals(UserManager.getInstance().getUser().getAccess_token(), answer.getStringExtra("token"));
        assertEquals("5001", answer.getStringExtra("sdk_user_id"));
    }
}
