/*
 * Binds AlGameData into the grid-list game cell. An item with showCount set shows "+" and the
 * adapter-wide leftCount in place of its icon. Any other item loads icon_img with the game
 * placeholder.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.inventory.AlGameData
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * @desc:包库游戏适配器
 */
class InventoryGameAdapter(var leftCount: Int = 0) :
    BaseSingleItemAdapter<AlGameData>(R.layout.item_inventory_grid_list_game) {


    override fun convert(helper: BaseViewHolder, item: AlGameData) {
        if (item.showCount) {
            // Because the icon is only hidden, it keeps its space, so the count cell stays the
            // size of the icon cells.
            helper.setVisible(R.id.iv, false)  //不是gone
                .setVisible(R.id.tv, true)
                .setText(R.id.tv, "+" + leftCount)
        } else {
            helper.setVisible(R.id.iv, true)
                .setVisible(R.id.tv, false)
            val imageView = helper.getView<ImageView>(R.id.iv)
            imageView.loadImage(item.icon_img, R.drawable.placeholder_game_icon)
        }

    }
}
