/*
 * Invoking an instance sets up a horizontal RecyclerView of downloadable games. It adds spacing,
 * fills a new GameHorDownloadAdapter with each entry's download, and installs a click handler that
 * records the visit, opens the tapped game's detail page and reports the fragment.
 */
package com.lorvivik.mwzs.ui.home.bt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvivik.mwzs.common.StatisticReporter
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.ui.game.adapter.GameHorDownloadAdapter
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameEntityDiffCallback
import com.lorvivik.mwzs.ui.witget.recyclerview.decoration.SpacesItemDecoration

/**
 * 横向下载游戏列表
 */
internal class GameHorDownloadSetup(
    val entity: FragEntity,
    val homeAdapter: MainHomeBTAdapter
) : (RecyclerView) -> Unit by {
  it.run {
    // RecyclerView 预设间隔
    if (itemDecorationCount <= 0) {
      // Added only when the view has no decoration yet, so binding the same RecyclerView again
      // does not stack the spacing.
      addItemDecoration(SpacesItemDecoration(16, 0))
    }

    val gameAdapter = GameHorDownloadAdapter()
    // Null when entity.list is null, and passed on to the diff callback as is.
    val list = entity.list?.map { item -> item.download }
    gameAdapter.setNewDiffData(GameEntityDiffCallback(list))

    gameAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
      entity.run {
        homeAdapter.recordVisit(id, show_name)

        //跳转游戏详情
        GameDetailActivity.start2(context, gameAdapter.data[position].id)
        StatisticReporter.reportFragment(context, target_type, id)
      }
    }
    adapter = gameAdapter
  }
}
