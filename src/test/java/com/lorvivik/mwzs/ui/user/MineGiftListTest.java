package com.lorvivik.mwzs.ui.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivik.mwzs.AppHarness;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.MineGiftEntity;
import com.lorvivik.mwzs.network.client.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My gifts (from a gift's page): the gift the user took, with its code. */
@RunWith(RobolectricTestRunner.class)
public class MineGiftListTest {

    @Test
    public void takenGiftIsListedWithItsCode() {
        AppHarness.login("racer03", "speed888");
        // Taken as the gift page takes it (that page is another screen's test).
        String code = RetrofitClient.INSTANCE.getApi().getGift("103", "403", "", 0).blockingFirst().getData();

        Activity a = AppHarness.start(new Intent(AppHarness.app(), MineGiftListActivity.class));
        AppHarness.settle(1000);
        List<?> gifts = ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals(1, gifts.size());
        MineGiftEntity gift = (MineGiftEntity) gifts.get(0);
        assertEquals("疾风赛车", gift.getGamename());
        assertEquals(code, gift.getCard());
    }
}
