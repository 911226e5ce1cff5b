/*
 * Binds a game item into a vertical list cell, showing its name, short description, icon, optional
 * file size and first tag.
 */
package com.lorvivik.game2333.ui.game.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.loadImage
import com.lorvivik.mwzs.entity.GameItemEntity

/**
 * 游戏-纵向
 */
class GameVerAdapter2(
    layoutId: Int = R.layout.item_game_vertical2,
    umEventId: String? = null
) : DownloadAdapter2<GameItemEntity>(layoutId, umEventId) {

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        super.convert(helper, item)
        // With setGone the point appears only when both a tag exists and size is shown; tag_list
        // null or empty hides the tag view and leaves its text empty, otherwise the first tag's
        // name is shown.
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_desc, item.onedesc)
            .loadImage(R.id.iv_icon, item.thumb)
            .setText(R.id.tv_size, item.filesize)
            .setGone(R.id.tv_size, item.isShowFileSize2)
            .setGone(R.id.point, item.tag_list.isNullOrEmpty().not() && item.isShowFileSize2)
            .setGone(R.id.tv_play_num, item.tag_list.isNullOrEmpty().not())
            .setText(R.id.tv_play_num, if (item.tag_list.isNullOrEmpty()) "" else item.tag_list[0].tag_name)
    }
}
