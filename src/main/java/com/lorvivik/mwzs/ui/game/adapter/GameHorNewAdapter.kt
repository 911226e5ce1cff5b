/*
 * Fills a horizontal game row with a name, a thumbnail set through setRoundedImage (imported as
 * setImage), a download button bound to the item and its real-name flag, and the item's download
 * label.
 */
package com.lorvivik.mwzs.ui.game.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.applyDownloadLabel
import com.lorvivik.mwzs.ext.setRoundedImage as setImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView

/**
 * 游戏列表,带下载图标
 */
class GameHorNewAdapter(
    layoutId: Int = R.layout.item_game_horizontal_new,
    val umEventId: String? = null
) : BaseSingleItemAdapter<GameItemEntity>(layoutId) {

    /**
     * Every view is rewritten for each bound item, so a recycled row shows nothing left over from
     * its earlier item.
     */
    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        helper
            .setText(R.id.tv_name, item.title_one.toString())
            .setImage(R.id.iv_upload_logo, item.thumb)
        helper.getView<DownloadWrapView>(R.id.btn_download)
            .setGameDownloadEntity(item, isNeedRealName = item.isNeedRealName)

        val ivDownLabel = helper.getView<ImageView>(R.id.iv_download_label)
        item.applyDownloadLabel(ivDownLabel)
    }
}
