/*
 * Binds a GameItemEntity to a row with a name, a thumbnail set through setRoundedImage, a download
 * button and a download label, using item_game_similar2 unless another layout is passed.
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

class GameHorDownloadAdapter @JvmOverloads constructor(
    layoutId: Int = R.layout.item_game_similar2
) : BaseSingleItemAdapter<GameItemEntity>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        helper
            .setText(R.id.tv_name, item.title_one)
            .setImage(R.id.iv_upload_logo, item.thumb)
        // The button receives the whole item together with its real-name flag.
        helper.getView<DownloadWrapView>(R.id.btn_download)
            .setGameDownloadEntity(item, item.isNeedRealName)
        val ivDownLabel = helper.getView<ImageView>(R.id.iv_download_label)
        item.applyDownloadLabel(ivDownLabel)
    }
}
