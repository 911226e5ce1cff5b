/*
 * Binds each CoverEntity in the platform cover grid by loading its thumb into iv_cover with
 * rounded corners of radius 10. It shows the image_placeholder colour until the image loads.
 */
package com.lorvivik.mwzs.ui.home.inventory

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadRoundedImage
import com.lorvivik.mwzs.entity.inventory.CoverEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import android.widget.ImageView

class CoverGridAdapter : BaseSingleItemAdapter<CoverEntity>(R.layout.item_inventory_platform_cover) {
    override fun convert(helper: BaseViewHolder, item: CoverEntity) {
        helper.getView<ImageView>(R.id.iv_cover).loadRoundedImage(item.thumb, R.color.image_placeholder, radius = 10f)
    }
}
