/*
 * Binds topics into the small grid cell. A SpecialTopicItem with showCount set shows "+" and
 * leftCount in place of its image. Other items load their thumb, unrounded, with the game icon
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
 * @desc:专题适配器
 */
class InventoryTopicVerticalAdapter(var leftCount: Int = 0)
    : BaseSingleItemAdapter<SpecialTopicItem>(R.layout.item_inventory_grid_small_list_game) {


    override fun convert(helper: BaseViewHolder, item: SpecialTopicItem) {
        if (item.showCount) {
            // The image is only made invisible, so the count text sits in a cell of the icon's
            // size.
            helper.setVisible(R.id.iv, false)  //不是gone
                .setVisible(R.id.tv, true)
                .setText(R.id.tv, "+" + leftCount)
        } else {
            helper.setVisible(R.id.iv, true)
                .setVisible(R.id.tv, false)
            val imageView = helper.getView<ImageView>(R.id.iv)
            imageView.loadImage(item.thumb, R.drawable.placeholder_game_icon)
        }

    }
}
