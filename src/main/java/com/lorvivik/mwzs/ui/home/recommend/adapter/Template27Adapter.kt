/*
 * Binds one horizontally listed game per row: the download button, rounded cover and corner
 * thumbnail, title pair and description, plus edge placeholders chosen by position.
 */
package com.lorvivik.mwzs.ui.home.recommend.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ext.setRoundedImage
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView

class Template27Adapter : BaseSingleItemAdapter<GameItemEntity>(R.layout.item_main_home_recommend_template27) {
    override fun convert(helper: BaseViewHolder, item: GameItemEntity) {
        // The entity and its isNeedRealName flag are both handed to the download view.
        helper.getView<DownloadWrapView>(R.id.downloadView).setGameDownloadEntity(item, item.isNeedRealName)
        helper.setRoundedImage(R.id.gameListIcon, item.cover_pic)
            .loadRoundedImage(R.id.gameListIconCorner, item.thumb, cornerRadius = 8f)
            .setTitleAndSubtitle(R.id.tv_title, item.title_one, item.title_two, 9f)
            .setText(R.id.gameListPlayDesc, item.onedesc)
            .setGone(R.id.placeHolder_left, helper.absoluteAdapterPosition == 0)
            .setGone(R.id.placeHolder_right, helper.absoluteAdapterPosition == data.size - 1)
    }
}
