/*
 * Shows games as a list of thumbnail and title; tapping an item logs a stats event and opens that
 * game's detail screen.
 */
package com.lorvivik.game2333.ui.main

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity as GameDetailActivity2
import com.lorvivik.libumeng.ShareHelper as UmengStats
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.setImageSource as loadImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class GameLogoAdapter(val umEventId: String) : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_game_lib) {

    init {
        setOnItemClickListener { _, _, position ->
            UmengStats.onEvent(mContext, "${umEventId}${position + 1}")
            GameDetailActivity2.start2(mContext, data[position].id)
        }
    }

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        helper.loadImage(R.id.image, item.thumb)
                .setText(R.id.text, item.title)
    }
}
