/*
 * Fills a nested RecyclerView with a new GameYYAdapter. The data comes from the wrapped entity's
 * new_appointment_list, and item clicks go to a listener owned by the main adapter.
 */
package com.lorvivik.mwzs.ui.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.entity.HomeEntityWrap
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameEntityDiffCallback
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameYYAdapter

internal class NestedAdapterInit(
    private val wrap: HomeEntityWrap,
    private val mainAdapter: MainHomeRecommendAdapter,
) : (RecyclerView) -> Unit {

    override fun invoke(v: RecyclerView) {
        setupNestedRecycler(v)
    }

    private fun setupNestedRecycler(v: RecyclerView) {
        val gameAdapter = GameYYAdapter()
        // frgItem2 may be null, and then the diff callback is given null.
        gameAdapter.setNewDiffData(GameEntityDiffCallback(wrap.entity.frgItem2?.new_appointment_list))
        // GameItemClickListener is an inner class of MainHomeRecommendAdapter, so it is built on
        // mainAdapter and gets both the game adapter and the wrap.
        gameAdapter.setOnItemClickListener(mainAdapter.GameItemClickListener(gameAdapter, wrap))
        v.adapter = gameAdapter
    }
}
