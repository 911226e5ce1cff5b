/*
 * A function object applied to a nested RecyclerView. Each call builds a new anonymous
 * GameVerNewAdapter, loads it through a GameEntityDiffCallback, attaches a click listener from the
 * outer adapter, and then sets it on the view.
 */
package com.lorvivik.mwzs.ui.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HomeEntityWrap
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameEntityDiffCallback

/**
 * 以 frgItem2 中各项的 download 为数据配置嵌套游戏列表
 */
internal class DownloadDiffRvConfigurer(
        private val wrap: HomeEntityWrap,
        private val adapter: MainHomeRecommendAdapter
) : (RecyclerView) -> Unit {
    override fun invoke(obtainNestedRv: RecyclerView) {
        with(obtainNestedRv) {
            val windowAdapter: GameVerNewAdapter = object : GameVerNewAdapter() {}
            // A null frgItem2 or list gives null entities. Otherwise the result holds one download
            // per item, in the same order.
            val entities: List<GameItemEntity>? = wrap.entity.frgItem2?.list?.map { it.download }
            windowAdapter.apply {
                setNewDiffData(GameEntityDiffCallback(entities))
                // The listener is built around this nested adapter and the same wrap.
                setOnItemClickListener(adapter.RecommendItemClickListener(windowAdapter, wrap))
            }
            setAdapter(windowAdapter)
        }
    }
}
