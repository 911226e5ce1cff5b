/*
 * Binds SpecialTopicItem into the grid-list game cell. An item with showCount set hides its image
 * and shows "+" with the adapter-wide leftCount. Any other item loads its thumb with the game icon
 * placeholder.
 */
package com.lorvivik.mwzs.ui.home.inventory

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.SpecialTopicItem
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * @desc:包库专题适配器
 */
class InventoryTopicAdapter(var leftCount: Int = 0) :
    BaseSingleItemAdapter<SpecialTopicItem>(R.layout.item_inventory_grid_list_game) {


    override fun convert(helper: BaseViewHolder, item: SpecialTopicItem) {
        if (item.showCount) {
            helper.setVisible(R.id.iv, false)  //不是gone
                .setVisible(R.id.tv, true)
                .setText(R.id.tv, "+" + leftCount)
        } else {
            // Both visibilities are set again here, since a reused holder may last have shown the
            // count.
            helper.setVisible(R.id.iv, true)
                .setVisible(R.id.tv, false)
            val imageView = helper.getView<ImageView>(R.id.iv)
            imageView.loadImage(item.thumb, R.drawable.placeholder_game_icon)
        }

    }
}
