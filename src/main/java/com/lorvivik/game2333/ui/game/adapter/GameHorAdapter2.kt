/*
 * Binds a game item into a horizontal list cell, filling the name and icon after the shared
 * download base binding.
 */
package com.lorvivik.game2333.ui.game.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.loadImage
import com.lorvivik.mwzs.entity.GameItemEntity

/**
 * 游戏-横向
 */
class GameHorAdapter2(
    layoutId: Int = R.layout.item_game_horizontal2,
    umEventId: String? = null
) : DownloadAdapter2<GameItemEntity>(layoutId, umEventId) {

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        // Base binding must run first so its download-related setup is applied before the cell's
        // own fields.
        super.convert(helper, item)
        helper.setText(R.id.tv_name, item.title).loadImage(R.id.iv_icon, item.thumb)
    }
}
