/*
 * Binds each search ranking row with its rank number, game title and rounded icon, coloring the
 * rank by position.
 */
package com.lorvivik.mwzs.ui.game.search

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * 搜索页排行列表, 前三名的排名使用不同颜色
 */
class AllSearchAdapter : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_search_all) {

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        // Positions 0, 1 and 2 get red, yellow and ran3, and every later row uses the light text
        // color, so the row at position 5 shows "6" in that color.
        helper.setTextColor(R.id.tv_rank, when (helper.absoluteAdapterPosition) {
            0 -> getColorRes(R.color.red)
            1 -> getColorRes(R.color.yellow)
            2 -> getColorRes(R.color.ran3)
            else -> {
                getColorRes(R.color.text_color_option_light)
            }
        }).setText(R.id.tv_rank, (helper.absoluteAdapterPosition + 1).toString())
            .setText(R.id.tv_name, item.title)
            .setRoundedImage(R.id.iv_icon, item.thumb)
    }
}
