/*
 * Calls the emulator-zone API directly, with no screen. It fetches the emulator versions, then for
 * each version requests the first page of that version's games by its realType. It checks both the
 * tab titles and the realType-tagged game titles the harness server returns.
 */
package com.lorvivik.mwzs.ui.emulator;

import static org.junit.Assert.assertEquals;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.api.ApiManager;
import com.lorvivik.mwzs.entity.emu.EmulatorVersionEntity;
import com.lorvivik.mwzs.entity.GameMultiItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The emulator zone's requests as EmulatorFilterListActivity makes them: one tab per emulator version (by its
 * realType), and each tab's list of that emulator's games.
 */
@RunWith(RobolectricTestRunner.class)
public class EmulatorListTest {

    @Test
    public void eachEmulatorTabListsItsGames() {
        AppHarness.server();
        AppHarness.deviceId();
        List<String> titles = new ArrayList<>();
        List<String> games = new ArrayList<>();
        // blockingFirst waits for the first emission, so requests run one after another in the
        // order the versions come back.
        for (EmulatorVersionEntity v : ApiManager.Companion.getInstance().userServiceValue().getEmulatorVersions()
                .blockingFirst().getData()) {
            titles.add(v.getName());
            for (GameMultiItemEntity g : ApiManager.Companion.getInstance().userServiceValue()
                    .emulatorGameList(1, "1", v.getRealType(), "12").blockingFirst().getData().getList()) {
                // Each game is recorded as realType:title, so 1:红白机大冒险 below means the version
                // with realType 1 listed that game.
                games.add(v.getRealType() + ":" + g.getTitle());
            }
        }
        // Order matters: it is the order the server lists the versions in.
        assertEquals("[FC模拟器, GBA模拟器]", titles.toString());
        assertEquals("[1:红白机大冒险, 4:口袋方块传说]", games.toString());
    }
}
