/*
 * Invoking an instance binds a new GameYYAdapter holding the entity's new_appointment_list to the
 * RecyclerView. Clicks go to the home adapter's GameItemClickListener, which is built from this
 * adapter and entity.
 */
package com.lorvivik.mwzs.ui.home.bt

import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.entity.FragEntity
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameEntityDiffCallback
import com.lorvivik.mwzs.ui.home.recommend.adapter.GameYYAdapter

/**
 * 游戏预约列表
 */
internal class GameYYSetup(
    val entity: FragEntity,
    private val homeAdapter: MainHomeBTAdapter
) : (RecyclerView) -> Unit by {
  it.run {

    val gameAdapter = GameYYAdapter()
    gameAdapter.setNewDiffData(GameEntityDiffCallback(entity.new_appointment_list))

    gameAdapter.setOnItemClickListener(
        homeAdapter.GameItemClickListener(gameAdapter, entity)
    )

    adapter = gameAdapter
  }
}
