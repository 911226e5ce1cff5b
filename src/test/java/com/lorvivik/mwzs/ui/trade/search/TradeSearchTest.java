/*
 * Searches the accounts on sale by game title. An empty search only raises a toast. Searching for
 * 星海 shows one match in the results fragment tagged "trade", whose adapter data is read directly.
 */
package com.lorvivik.mwzs.ui.trade.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.trade.TradeListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Searching the accounts on sale by game title. */
@RunWith(RobolectricTestRunner.class)
public class TradeSearchTest {

    @Test
    public void searchByGameTitleListsItsAccountsOnSale() {
        AppHarness.server();
        FragmentActivity a = (FragmentActivity) AppHarness.start(new Intent(AppHarness.app(), TradeSearchActivity.class));
        a.findViewById(R.id.tv_search).performClick();
        // Searching with an empty box asks for a search term and does not search.
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_search)).setText("星海");
        a.findViewById(R.id.tv_search).performClick();
        AppHarness.settle(1000);
        // The results appear in the fragment tagged "trade", which must exist with its view by now
        // or requireView throws.
        RecyclerView rv = a.getSupportFragmentManager().findFragmentByTag("trade").requireView().findViewById(R.id.recyclerView);
        List<String> intros = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            intros.add(((TradeListEntity) o).getIntro());
        }
        assertEquals(List.of("星海远征满级号，全套星舰"), intros);
    }
}
