/*
 * Binds each GameItemEntity into a single-layout row with its name, rounded icon, gift label,
 * description and tags. Any other layout passed in must keep these view ids.
 */
package com.lorvivik.mwzs.ui.mine.pay.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.setupGameTags
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

open class PlatCoinGameAdapter(layoutId: Int = R.layout.item_plat_coin_game) : BaseSingleItemAdapter<GameItemEntity>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        // The gift flag is true only when the game has a gift and is not off the shelf.
        helper.setTitleAndSubtitle(R.id.tv_name, item.title_one, item.title_two)
                .loadRoundedImage(R.id.iv_icon, item.thumb)
                .setGone(R.id.tv_gift, item.hasGift && !item.getOffTheShelf())
                .setText(R.id.tv_game_desc, item.onedesc)
        item.setupGameTags(helper)
    }

}
