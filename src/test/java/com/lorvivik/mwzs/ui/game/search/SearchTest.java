/*
 * Checks two ways of finding the game 星海远征 on the search page. A keyword submitted through the
 * keyboard's search action lists it among the results in the pager. Merely typing 星 lists it among
 * the suggestions in rv_search_blur. Each test starts the search page with empty arguments and
 * waits before typing and again before reading.
 */
package com.lorvivik.mwzs.ui.game.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching games from the search page, as the home tab's search box opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        AppHarness.server();
        AppHarness.deviceId();
    }

    @Test
    public void keywordSearchListsMatchingGame() {
        // A plain activity built and set up here serves as the caller of start.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.Companion.start(host, "", "");
        Activity search = AppHarness.followNext();
        AppHarness.settle(1000);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("星海");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.settle(1500);
        assertNotNull(String.valueOf(AppHarness.visibleTexts(search.findViewById(R.id.view_pager))),
                AppHarness.findText(search.findViewById(R.id.view_pager), "星海远征"));
    }

    @Test
    public void typingShowsMatchingGamesAsSuggestions() {
        SearchActivity.Companion.start(AppHarness.host(), "", "");
        Activity search = AppHarness.followNext();
        AppHarness.settle(1000);
        ((EditText) search.findViewById(R.id.et_search)).setText("星");
        AppHarness.settle(1500);
        assertTrue(AppHarness.rowTexts(search.findViewById(R.id.rv_search_blur)).toString(),
                AppHarness.rowTexts(search.findViewById(R.id.rv_search_blur)).contains("星海远征"));
    }
}
