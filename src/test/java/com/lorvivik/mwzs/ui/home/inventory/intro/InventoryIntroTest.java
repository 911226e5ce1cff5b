/*
 * Logs in as a member who follows list 901's author and fetches that list's detail through the
 * API. It hands the detail to the introduction page, then checks the follow button's text and that
 * clicking it starts the author's home page.
 */
package com.lorvivik.mwzs.ui.home.inventory.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.api.ApiManager;
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity;
import com.lorvivik.mwzs.ui.mine.home.other.OtherHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A game list's introduction page, by a followed author: it shows 已关注, which opens the author's home page. */
@RunWith(RobolectricTestRunner.class)
public class InventoryIntroTest {

    @Test
    public void followedAuthorOpensTheirHomePage() {
        // farmer02 follows 901's author in the data file.
        AppHarness.login("farmer02", "abc123");
        InventoryDetailEntity list = ApiManager.Companion.getInstance().getUserService().getInventoryDetail("901").blockingFirst().getData();
        // The page receives the fetched entity as its mInventory extra.
        Activity intro = AppHarness.start(new Intent(AppHarness.app(), InventoryIntroActivity.class).putExtra("mInventory", list));
        AppHarness.settle(1000);
        assertTrue(AppHarness.visibleTexts(intro.getWindow().getDecorView()).contains("已关注"));
        intro.findViewById(R.id.tv_follow).performClick();
        // Reads the intent the click started and compares its target class, without launching that
        // screen.
        Intent next = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(OtherHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
