/*
 * Binds a horizontal resource list that shows only each MPEntity's rounded thumbnail and title.
 * The caller may choose the layout, which defaults to the no-download template, and may pass
 * umEventId.
 */
package com.lorvivik.mwzs.ui.game.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.ext.loadRoundedImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * @Description: 资源 横向列表
 */
open class MPResourceHorAdapter constructor(
    layoutId: Int = R.layout.item_mp_resource_template11_no_download,
    val umEventId: String? = null
) : BaseSingleItemAdapter<MPEntity>(layoutId) {


    override fun convert(helper: BaseViewHolder, item: MPEntity) {
        helper.loadRoundedImage(R.id.img_logo, item.thumb, false)
            .setText(R.id.tv_name, item.title)
    }
}
