/*
 * A function object applied to a nested RecyclerView. Each call builds a new Template27Adapter,
 * loads it through a GameEntityDiffCallback, attaches the outer adapter's
 * RecommendItemClickListener, and then sets it on the view.
 */
package com.lorvivik.mwzs.ui.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.HomeEntity
import com.lorvivik.mwzs.entity.HomeEntityWrap
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameEntityDiffCallback
import com.lorvivik.mwzs.ui.home.recommend.adapter.Template27Adapter

/**
 * 以 frgItem2 中各项的 download 为数据配置 Template27Adapter 嵌套列表
 */
internal class Template27RvConfigurer(
        private val entity: HomeEntity,
        private val recommendAdapter: MainHomeRecommendAdapter,
        private val wrap: HomeEntityWrap
) : (RecyclerView) -> Unit {
    override fun invoke(obtainNestedRv: RecyclerView) {
        with(obtainNestedRv) {
            val windowAdapter: Template27Adapter = Template27Adapter()
            // The data comes from the separately passed entity, not from wrap. A null frgItem2 or
            // list yields null entities; otherwise the result holds one download per item, in
            // order.
            val entities: List<GameItemEntity>? = entity.frgItem2?.list?.map { it.download }
            windowAdapter.apply {
                setNewDiffData(GameEntityDiffCallback(entities))
                // The listener receives wrap rather than entity.
                setOnItemClickListener(recommendAdapter.RecommendItemClickListener(windowAdapter, wrap))
            }
            setAdapter(windowAdapter)
        }
    }
}
