/*
 * Binds one row per game in the relate-a-game lists, with the picture loaded rounded; the host
 * sets the click handling.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create.relate.game

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * Games a post can be related to: icon, name and one-line description.
 */
class PostCreateSelectGameAdapter : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_post_create_game_collect) {

    /**
     * Shows title_one when it is non-null and non-empty, otherwise title.
     */
    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        helper.loadRoundedImage(R.id.iv_icon, item.thumb)
            .setText(R.id.text_view_2, item.title_one?.takeIf { it.isNotEmpty() } ?: item.title)
            .setText(R.id.tv_time, item.onedesc)
    }
}
