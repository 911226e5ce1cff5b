/*
 * Calls the square's list request directly with tag "null" and with tag "8", and checks how many
 * lists the stubbed server returns for each.
 */
package com.lorvivik.mwzs.ui.home.inventory;

import static org.junit.Assert.assertEquals;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.api.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 游戏单 square's request, as MainHomeInventorySubFragment sends it: tag "null" (none chosen) or a tag. */
@RunWith(RobolectricTestRunner.class)
public class InventorySquareTest {

    /**
     * Blocks for the first response and returns the size of its al_game_list list; all other
     * arguments are fixed, so only tag varies.
     */
    private static int lists(String tag) {
        return ApiManager.Companion.getInstance().getGameApi().getInventory(1, 1, 1, tag, 1, "").blockingFirst()
                .getData().getAl_game_list().getList().size();
    }

    @Test
    public void noTagListsAllAndATagItsOwn() {
        AppHarness.server();
        AppHarness.deviceId();
        // With the stub, no tag gives 2 lists and tag 8 gives 1.
        assertEquals(2, lists("null"));
        assertEquals(1, lists("8"));
    }
}
