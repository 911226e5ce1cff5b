/*
 * A function object applied to a nested RecyclerView. Each call installs a new anonymous
 * GameVerNewAdapter holding the supplied games and routes its clicks to the outer adapter's
 * RecommendItemClickListener.
 */
package com.lorvivik.mwzs.ui.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HomeEntityWrap
import com.lorvivik.mwzs.ui.game.adapter.GameVerNewAdapter
import kotlin.collections.drop

/**
 * 为嵌套列表配置游戏列表适配器及点击事件
 */
internal class GameListRvConfigurer(
        private val gameList: List<GameItemEntity>,
        private val adapter: MainHomeRecommendAdapter,
        private val wrap: HomeEntityWrap
) : (RecyclerView) -> Unit {
    override fun invoke(obtainNestedRv: RecyclerView) {
        with(obtainNestedRv) {
            // Each call builds a fresh adapter and fills it with gameList.drop(1) before the
            // listener is attached.
            val windowAdapter: GameVerNewAdapter = (object : GameVerNewAdapter() {}).apply { setNewData((gameList.drop(1))) }
            // With three games, rows two and three are shown. An empty or single-item gameList
            // leaves the list empty, because drop(1) does not throw. setNewData replaces the data
            // directly, with no diff.
            windowAdapter.apply {
                setOnItemClickListener(adapter.RecommendItemClickListener(windowAdapter, wrap))
            }
            setAdapter(windowAdapter)
        }
    }
}
