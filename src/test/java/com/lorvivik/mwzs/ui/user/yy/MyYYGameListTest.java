/*
 * Checks the reservations list for racer03 after reserving game 105 directly through the app's
 * Retrofit API. open starts the list and lets it load, and titles reads each entry's title from
 * the BaseQuickAdapter data behind the RecyclerView. The first test sees the one reserved title,
 * then drops it with the row's operate button and the popup that button opens; a fresh list is
 * then empty. The second test uses that menu twice, cancel then reserve again, and a fresh list
 * shows the game once more.
 */
package com.lorvivik.mwzs.ui.user.yy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.YYGameEntity;
import com.lorvivik.mwzs.network.client.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My reservations (the "我的预约" link of the new-games lists): a reserved game is listed and can be dropped. */
@RunWith(RobolectricTestRunner.class)
public class MyYYGameListTest {

    private static Activity open() {
        Activity a = AppHarness.start(new Intent(AppHarness.app(), MyYYGameListActivity.class));
        AppHarness.settle(1000);
        return a;
    }

    private static List<String> titles(Activity a) {
        List<String> out = new ArrayList<>();
        // The adapter's data is read, not the laid-out rows, so entries off screen count too. Each
        // item must be a YYGameEntity or the cast throws.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            out.add(((YYGameEntity) o).getTitle());
        }
        return out;
    }

    @Test
    public void reservedGameIsListedAndDropped() {
        AppHarness.login("racer03", "speed888");
        // Reserved as a game's page reserves it (that page is another screen's test).
        RetrofitClient.INSTANCE.getApi().yyGame("105", "0", "", "1").blockingFirst();
        // The reservation was made with blockingFirst, which waits for the first answer, so it
        // exists before the list loads.
        Activity a = open();
        assertEquals(List.of("剑影江湖"), titles(a));

        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Laid out at a fixed size so the first row exists as a child view that can be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).findViewById(R.id.tv_operate).performClick();
        // The action button is the tv_operate inside the latest popup window Robolectric recorded,
        // not the row's button of the same id.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(AppHarness.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_operate).performClick();
        AppHarness.settle(1000);
        // A new list is opened so the empty result comes from the server, not from the old
        // adapter.
        assertEquals(List.of(), titles(open()));
    }

    @Test
    public void cancelledTrialGameIsReservedAgain() {
        AppHarness.login("racer03", "speed888");
        // blockingFirst waits for the first answer, so the game is reserved before the list opens.
        RetrofitClient.INSTANCE.getApi().yyGame("105", "0", "", "1").blockingFirst();
        Activity a = open();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // 取消预约, then 预约 again from the same row's menu
        for (int i = 0; i < 2; i++) {
            // Both passes click the first child of rv, so the row must still be at index 0 after
            // the cancel settles.
            rv.getChildAt(0).findViewById(R.id.tv_operate).performClick();
            PopupWindow popup = org.robolectric.Shadows.shadowOf(AppHarness.app()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.tv_operate).performClick();
            AppHarness.settle(1000);
        }
        // Checked on a freshly opened list, so the second reservation must have reached the
        // server.
        assertEquals(List.of("剑影江湖"), titles(open()));
    }
}
