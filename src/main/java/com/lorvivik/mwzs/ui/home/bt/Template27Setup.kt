/*
 * Invoking an instance attaches a new Template27Adapter filled with each entity list item's
 * download. A click first reports entity's frag_type under section's id and tracks a game-detail
 * click. It then records a visit to section and opens the tapped game's detail page.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvivik.libumeng.ActionTracker
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameEntityDiffCallback
import com.lorvivik.mwzs.ui.home.recommend.adapter.Template27Adapter

/**
 * 游戏列表
 */
internal class Template27Setup(
    val entity: FragEntity,
    val homeAdapter: MainHomeBTAdapter,
    val section: FragEntity
) : (RecyclerView) -> Unit by {
  it.run {

    val gameAdapter = Template27Adapter()
    // Yields null when entity.list is null.
    val list = entity.list?.map { item -> item.download }
    gameAdapter.setNewDiffData(GameEntityDiffCallback(list))

    gameAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
      entity.run {
        StatisticReporter.reportFragment(context, frag_type, section.id)
        // Passes entity's show_name, the tapped game's title, an empty string and that row's view
        // type.
        with(ActionTracker) { context.trackGameDetailClick(show_name,
            gameAdapter.data[position].title,
            "",
            gameAdapter.getItemViewType(position)
        ) }

        homeAdapter.recordVisit(section.id, section.show_name)

        //跳转游戏详情
        GameDetailActivity.start2(context, gameAdapter.data[position].id)
      }
    }
    adapter = gameAdapter

  }
}
