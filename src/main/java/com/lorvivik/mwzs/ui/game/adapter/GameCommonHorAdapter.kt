/*
 * Binds one GameItemEntity to a horizontal game row: both title fields go to one name view, the
 * item updates its download label image, and its thumbnail is loaded with a placeholder icon.
 */
package com.lorvivik.mwzs.ui.game.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.setDualText
import com.lorvivik.mwzs.ext.updateDownloadLabel
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * 通用游戏 Adapter 样式, 用于展示游戏
 */
class GameCommonHorAdapter(
    layoutId: Int = R.layout.item_game_common_horizontal,
    umEventId: String? = null
) : BaseSingleItemAdapter<GameItemEntity>(layoutId) {

    /**
     * Runs for each bound row, so every view is set from this item instead of keeping a recycled
     * row's content.
     */
    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        helper.setDualText(
            R.id.tv_name,
            item.title_one.toString(),
            item.title_two.toString()
        )

        val ivDownLabel = helper.getView<ImageView>(R.id.iv_download_label)
        item.updateDownloadLabel(ivDownLabel)

        helper.getView<ImageView>(R.id.iv_upload_logo).loadImage(
            item.thumb,
            R.drawable.placeholder_game_icon
        )
    }
}
