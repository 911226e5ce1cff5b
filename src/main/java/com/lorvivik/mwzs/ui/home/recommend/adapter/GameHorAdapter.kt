/*
 * Binds each game item into one horizontal list cell: the title goes into the name text, the item
 * updates its own download label image, and the thumbnail loads into the icon with a game
 * placeholder.
 */
package com.lorvivik.mwzs.ui.home.recommend.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.updateDownloadLabel
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * 游戏列表统一样式 适配器
 */
class GameHorAdapter :
    BaseSingleItemAdapter<GameItemEntity>(R.layout.item_main_today_new_game) {

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {

        helper.setText(R.id.tv_game_name, item.title_one)

        val imageDownloadLabel = helper.getView<ImageView>(R.id.iv_label)
        item.updateDownloadLabel(imageDownloadLabel)

        val ivTodayNewGameIcon: ImageView = helper.getView(R.id.iv_upload_logo)
        ivTodayNewGameIcon.loadImage(item.thumb, R.drawable.placeholder_game_icon)
    }
}
