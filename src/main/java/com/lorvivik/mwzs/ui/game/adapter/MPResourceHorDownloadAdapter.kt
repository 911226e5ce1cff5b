/*
 * Binds each MPEntity row by loading its thumbnail and title into the item layout and handing the
 * whole entity to the row's download text view.
 */
package com.lorvivik.mwzs.ui.game.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.download.mopan.MPDownloadTextView

open class MPResourceHorDownloadAdapter(
        layoutId: Int = R.layout.item_mp_resource_download,
        val umEventId: String? = null
) : BaseSingleItemAdapter<MPEntity>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: MPEntity) {
        helper
                .setImageSource(R.id.iv_img, item.thumb)
                .setText(R.id.tv_title, item.title)
                .getView<MPDownloadTextView>(R.id.tv_download_info).apply {
                    // The download view gets the full entity rather than a single field.
                    setGameDownloadEntity(item)
                }
    }
}
