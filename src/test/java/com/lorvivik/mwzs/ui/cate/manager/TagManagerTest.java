/*
 * Drives the tag manager screen end to end as a signed-in user. Each run signs in against the
 * harness server, opens the screen from a plain host activity and turns on edit mode. It then taps
 * a tag in the full list and turns edit mode off. Finally it opens a second, fresh screen to check
 * that the chosen tag is still listed under my tags.
 */
package com.lorvivik.mwzs.ui.cate.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Managing "my tags": pick a tag in edit mode, save, and find it again on the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TagManagerTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.login("player01", "123456");
    }

    /**
     * Starts the screen from a throwaway host activity and takes the activity it launched via
     * followNext. It then lets 1500 ms of work settle so both tag lists are filled before any
     * lookup.
     */
    private static Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TagManagerActivity.Companion.start(host, null);
        Activity page = AppHarness.followNext();
        AppHarness.settle(1500);
        return page;
    }

    @Test
    public void addedTagIsSavedForTheUser() {
        Activity page = open();
        // The first click on the edit button switches to edit mode, in which the row tap below
        // adds the tag.
        page.findViewById(R.id.tv_edit).performClick();
        AppHarness.settle(300);
        assertTrue(AppHarness.clickRow(page.findViewById(R.id.rv_all_tag), "角色扮演"));
        // The count label is updated at once, before anything is saved.
        assertEquals(" (1个)", ((TextView) page.findViewById(R.id.tv_mine_tag_size)).getText().toString());
        // The second click leaves edit mode; the 1000 ms settle lets its work finish before the
        // page is reopened.
        page.findViewById(R.id.tv_edit).performClick();
        AppHarness.settle(1000);

        // A new screen instance, so the tag it shows cannot come from the first screen's views.
        Activity again = open();
        assertEquals(" (1个)", ((TextView) again.findViewById(R.id.tv_mine_tag_size)).getText().toString());
        assertNotNull(AppHarness.findText(again.findViewById(R.id.rv_mine_tag), "角色扮演"));
    }
}
