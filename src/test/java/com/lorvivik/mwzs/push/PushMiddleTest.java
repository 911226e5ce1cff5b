/*
 * Feeds PushMiddleActivity UMessage payloads whose extra object carries type, content and
 * message_id, then reads the started activities from the Robolectric application shadow. Type 1
 * with a JSON id starts MainActivity and that game's GameDetailActivity, and finishes the middle
 * activity. Type 3 hands its content to an ACTION_VIEW intent, and types 20, 26 and 30 open a home
 * page, a resource page and a toolbox page. notified() collects the non-main page for a given type
 * and content, and the last test checks that handling a notice marks it read.
 */
package com.lorvivik.mwzs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.entity.ReceiveNoticeEntity;
import com.lorvivik.mwzs.network.client.RetrofitClient;
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity;
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity;
import com.lorvivik.mwzs.ui.main.MainActivity;
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A tapped push notice (vendor channel): the app comes up on its main screen and the notice's page opens. */
@RunWith(RobolectricTestRunner.class)
public class PushMiddleTest {

    @Test
    public void gameNoticeOpensMainThenThatGame() throws Exception {
        AppHarness.server();
        PushMiddleActivity a = (PushMiddleActivity) AppHarness.start(new Intent(AppHarness.app(), PushMiddleActivity.class));
        // content is itself JSON text nested inside the extra object, carrying the game id 102.
        JSONObject body = new JSONObject().put("extra", new JSONObject()
                .put("type", "1").put("content", "{\"id\":\"102\"}").put("message_id", "m-7"));
        a.onMessage(new UMessage(body));
        AppHarness.settle(300);
        // The middle activity finishes once it has routed the notice.
        assertTrue(a.isFinishing());

        List<String> started = new ArrayList<>();
        Intent game = null;
        // getNextStartedActivity removes each started intent in turn and returns null when none
        // remain, so the loop drains the queue. Exactly two intents are expected.
        for (Intent i; (i = shadowOf(AppHarness.app()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
            if (i.getComponent().getClassName().equals(GameDetailActivity.class.getName())) {
                game = i;
            }
        }
        assertEquals(started.toString(), 2, started.size());
        assertTrue(started.toString(), started.contains(MainActivity.class.getName()));
        assertTrue(started.toString(), game != null);
        // Starting the captured intent shows that the id reached the detail screen, not just that
        // the screen was requested.
        Activity detail = AppHarness.start(game);
        assertEquals("102", ((GameDetailActivity) detail).getMGameId());
    }

    @Test
    public void linkNoticeHandsItsLinkToTheSystem() throws Exception {
        AppHarness.server();
        PushMiddleActivity a = (PushMiddleActivity) AppHarness.start(new Intent(AppHarness.app(), PushMiddleActivity.class));
        // Type 3 carries a link (any scheme), not JSON: whatever app takes it opens it.
        JSONObject body = new JSONObject().put("extra", new JSONObject()
                .put("type", "3").put("content", "https://example.com/event/7").put("message_id", "m-8"));
        a.onMessage(new UMessage(body));
        AppHarness.settle(300);
        Intent view = null;
        for (Intent i; (i = shadowOf(AppHarness.app()).getNextStartedActivity()) != null; ) {
            // Keeps the last ACTION_VIEW intent and skips any other started intent.
            view = Intent.ACTION_VIEW.equals(i.getAction()) ? i : view;
        }
        assertEquals("https://example.com/event/7", String.valueOf(view.getData()));
    }

    @Test
    public void homeNoticeOpensTheUsersHomePage() throws Exception {
        AppHarness.login("player01", "123456");
        Activity home = AppHarness.start(notified("20", ""));
        assertTrue(home instanceof MyHomeActivity);
        // The home page must still be open, not closing itself at once.
        assertFalse(home.isFinishing());
    }

    @Test
    public void resourceNoticeOpensThatResource() throws Exception {
        AppHarness.server();
        // The resource id 2101 travels as the value inside the content's JSON object. The page
        // must load that resource and show its description text.
        Activity res = AppHarness.start(notified("26", "{\"\":\"2101\"}"));
        AppHarness.settle(1500);
        assertTrue(AppHarness.visibleTexts(res.getWindow().getDecorView()).contains("开局即解锁全部作物和牧场动物的存档包。"));
    }

    @Test
    public void toolboxNoticeOpensTheToolbox() throws Exception {
        AppHarness.server();
        Activity box = AppHarness.start(notified("30", ""));
        AppHarness.settle(1000);
        assertTrue(AppHarness.visibleTexts(box.getWindow().getDecorView()).contains("工具箱"));
    }

    @Test
    public void noticeWithoutContentOpensItsPageAndIsRead() throws Exception {
        AppHarness.login("player01", "123456");
        PushMiddleActivity a = (PushMiddleActivity) AppHarness.start(new Intent(AppHarness.app(), PushMiddleActivity.class));
        // This notice has no content key at all; the page still opens, and message 1402 is later
        // checked as read.
        a.onMessage(new UMessage(new JSONObject().put("extra", new JSONObject().put("type", "30").put("message_id", "1402"))));
        AppHarness.settle(1000);
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(AppHarness.app()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(FrgContainerTitleActivity.class.getName()));
        boolean read = false;
        for (ReceiveNoticeEntity n : RetrofitClient.INSTANCE.getApi().getNoticeList(1).blockingFirst().getData().getList()) {
            // has_read equal to 1 on message 1402 in page 1 of the notice list confirms that
            // handling the notice marked it read.
            read |= n.getMessage_id().equals("1402") && n.getHas_read() == 1;
        }
        assertTrue(read);
    }

    /** The page a tapped notice of this type and content asks for (after the main screen). */
    private static Intent notified(String type, String content) throws Exception {
        // Each call starts its own middle activity. The loop keeps the last started intent that
        // isn't MainActivity, or null if only the main screen was started.
        PushMiddleActivity a = (PushMiddleActivity) AppHarness.start(new Intent(AppHarness.app(), PushMiddleActivity.class));
        a.onMessage(new UMessage(new JSONObject().put("extra", new JSONObject()
                .put("type", type).put("content", content).put("message_id", "m-9"))));
        AppHarness.settle(300);
        Intent page = null;
        for (Intent i; (i = shadowOf(AppHarness.app()).getNextStartedActivity()) != null; ) {
            page = i.getComponent().getClassName().equals(MainActivity.class.getName()) ? page : i;
        }
        return page;
    }
}
