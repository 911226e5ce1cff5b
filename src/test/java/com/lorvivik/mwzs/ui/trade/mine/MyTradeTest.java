/*
 * Opens the my-trades screen on a chosen tab and reads the intros of the accounts it lists. One
 * sold account is checked from both sides: player01 sees it on the sold tab, and farmer02 sees it
 * on the purchased tab.
 */
package com.lorvivik.mwzs.ui.trade.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.trade.TradeListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My trades, on the tab the caller names: what the signed-in user sold, and what another bought. */
@RunWith(RobolectricTestRunner.class)
public class MyTradeTest {

    /**
     * The mPosition extra picks the tab. Fragments that are resumed, have a view and have the
     * user-visible hint set count as shown. If more than one passes, the lists of all of them are
     * concatenated.
     */
    private static List<String> shownIntros(int tab) {
        FragmentActivity a = (FragmentActivity) AppHarness.start(
                new Intent(AppHarness.app(), MyTradeActivity.class).putExtra("mPosition", tab));
        AppHarness.settle(1500);
        List<String> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getUserVisibleHint()) {
                RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
                for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                    out.add(((TradeListEntity) o).getIntro());
                }
            }
        }
        return out;
    }

    @Test
    public void soldTabOfSellerAndBoughtTabOfBuyer() {
        AppHarness.login("player01", "123456");
        assertEquals(List.of("星海远征新手号"), shownIntros(MyTradeActivity.TAB_SOLD));
        // Signing in again switches users before the next screen is started, since each start
        // loads for whoever is signed in.
        AppHarness.login("farmer02", "abc123");
        assertEquals(List.of("星海远征新手号"), shownIntros(MyTradeActivity.TAB_PURCHASED));
    }
}
