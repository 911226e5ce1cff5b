/*
 * Binds one game per row in a gift game list: title, rounded thumbnail, description, a gift badge
 * and the game's tags.
 */
package com.lorvivik.mwzs.ui.user.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

open class MoreGiftAdapter(layoutId: Int = R.layout.item_more_gift) : BaseSingleItemAdapter<GameItemEntity>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        helper.setText(R.id.tv_name, item.title)
            .loadRoundedImage(R.id.iv_icon, item.thumb)
            .setGone(R.id.iv_gift_tag, item.hasGift)
            .setVisible(R.id.tv_gid_desc, true)
            .setText(R.id.tv_gid_desc, item.onedesc)
        item.setupGameTags(helper)
    }
}
