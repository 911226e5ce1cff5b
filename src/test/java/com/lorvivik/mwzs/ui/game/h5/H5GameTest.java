package com.lorvivik.mwzs.ui.game.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.view.View;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.game.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** An H5 game found by search: its row's button (开始玩) opens the game's page, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class H5GameTest {

    @Test
    public void h5GameRowOpensItsPage() {
        AppHarness.login("player01", "123456");
        SearchActivity.Companion.start(AppHarness.host(), "", "");
        Activity search = AppHarness.followNext();
        AppHarness.settle(1000);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("云端");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.settle(1500);
        View results = search.findViewById(R.id.view_pager);
        assertTrue(AppHarness.visibleTexts(results).contains("云端消消乐"));
        // the result row's button (it draws 开始玩 for an H5 game)
        assertTrue(results.findViewById(R.id.iv_download).findViewById(R.id.btn_download).performClick());
        Intent next = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(H5GameWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("files/game-109.html"));
    }

    /**
     * Opened without an orientation (startBlank, as the pinned shortcut), the page leaves the orientation free; a launch of another game
     * into the open page gives the game's bridge that game's app id and key, and its orientation.
     */
    @Test
    public void openWithoutOrientationThenNewGameTakesOver() {
        H5GameWebViewActivity.Launcher.startBlank(AppHarness.host());
        ActivityController<H5GameWebViewActivity> page = Robolectric.buildActivity(H5GameWebViewActivity.class,
                shadowOf(AppHarness.app()).getNextStartedActivity()).setup();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, page.get().getRequestedOrientation());
        H5GameWebViewActivity.Launcher.startGame(AppHarness.host(), "https://h5.example/game-110.html", "星际消除", "",
                "110", "ck110", false, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        page.newIntent(shadowOf(AppHarness.app()).getNextStartedActivity());
        H5GameWebViewActivity.JsBridge bridge = page.get().new JsBridge();
        assertEquals("110", bridge.getAppId());
        assertEquals("ck110", bridge.getAppKey());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.get().getRequestedOrientation());
    }

    /**
     * Back asks the page to quit the game; a page without a quitGame function (or one that did not load) cannot, so
     * back then leaves the page. Robolectric runs no JavaScript: the test gives the page's answer.
     */
    @Test
    public void backLeavesAPageWithoutQuitGame() {
        H5GameWebViewActivity.Launcher.startGame(AppHarness.host(), "https://h5.example/game-110.html", "星际消除", "", "110", "ck110",
                false, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        H5GameWebViewActivity page = Robolectric.buildActivity(H5GameWebViewActivity.class,
                shadowOf(AppHarness.app()).getNextStartedActivity()).setup().get();
        WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.fl_webView)).getChildAt(0);
        for (String answer : new String[]{"true", "false"}) {
            assertFalse(page.isFinishing());
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            ValueCallback<String> callback = shadowOf(web).getLastEvaluatedJavascriptCallback();
            assertNotNull("back asks the page whether it quits the game itself", callback);
            callback.onReceiveValue(answer);
        }
        assertTrue(page.isFinishing());
    }
}
