/*
 * Uses the same count-or-icon binding as the grid game adapter, with three differences. The caller
 * picks the layout, which defaults to the small grid cell. The "+N" text is tinted with
 * countTextColor, which is resolved once when the adapter is built. Icons load rounded with a
 * placeholder.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadRoundedImageWithPlaceholder
import com.lorvivik.mwzs.entity.inventory.AlGameData
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * @desc:游戏归类适配器
 */
class InventoryGameVerticalAdapter(var leftCount: Int = 0,
                                   layoutId: Int = R.layout.item_inventory_grid_small_list_game,
                                   val countTextColor: Int = getColorRes(R.color.color_3DC0EF)) :
    BaseSingleItemAdapter<AlGameData>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: AlGameData) {
        if (item.showCount) {
            helper.setVisible(R.id.iv, false)  //不是gone
                .setVisible(R.id.tv, true)
                .setText(R.id.tv, "+" + leftCount)
                .setTextColor(R.id.tv, countTextColor)
        } else {
            // Both views have their visibility set again in each branch, because a reused holder
            // may still be showing the count.
            helper.setVisible(R.id.iv, true)
                .setVisible(R.id.tv, false)
            val imageView = helper.getView<ImageView>(R.id.iv)
            imageView.loadRoundedImageWithPlaceholder(item.icon_img, R.drawable.placeholder_game_icon, 8F)
        }

    }
}
