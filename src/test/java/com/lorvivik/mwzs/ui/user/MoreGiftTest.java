/*
 * Opens more gifts from the my-gifts screen's right-hand action and checks the games listed there.
 * Three games with gift packs are listed, and searching for 赛车 narrows them to one, read from each
 * GameItemEntity's title in the adapter data.
 */
package com.lorvivik.mwzs.ui.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.GameItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** More gifts (from my gifts): the games that have gift packs, searched by title. */
@RunWith(RobolectricTestRunner.class)
public class MoreGiftTest {

    private static List<String> titles(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            out.add(((GameItemEntity) o).getTitle());
        }
        return out;
    }

    @Test
    public void gamesWithGiftsAndSearch() {
        AppHarness.login("player01", "123456");
        Activity mine = AppHarness.start(new Intent(AppHarness.app(), MineGiftListActivity.class));
        // The my-gifts title bar's right text opens the more-gifts screen.
        mine.findViewById(R.id.tv_right).performClick();
        Activity more = AppHarness.followNext();
        AppHarness.settle(1000);
        // The three games come in the order the server returns them.
        assertEquals(List.of("星海远征", "疾风赛车", "剑影江湖"), titles(more));

        ((EditText) more.findViewById(R.id.et_search)).setText("赛车");
        more.findViewById(R.id.tv_search).performClick();
        AppHarness.settle(1000);
        assertEquals(List.of("疾风赛车"), titles(more));
    }
}
