/*
 * Binds game items as the base vertical adapter does, using a rank-row layout, and adds a
 * displayed rank number to each row.
 */
package com.lorvivik.game2333.ui.rank

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.game2333.ui.game.adapter.GameVerAdapter2
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity

class GameRankVerAdapter2(
  umEventId: String? = null
) : GameVerAdapter2(R.layout.item_game_rank_vertical2, umEventId) {

  /**
   * Row position minus the header count, plus four: with no headers the first item row shows 4.
   */
  override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
    super.convert(helper, item)
    // Ranks start after the top three entries shown separately
    helper.setText(R.id.rank, "${helper.adapterPosition - headerLayoutCount + 3 + 1}")
  }
}
