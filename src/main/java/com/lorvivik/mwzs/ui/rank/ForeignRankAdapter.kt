/*
 * Shows one foreign ranking category per list row, putting the entity's name in tv_title (resolved
 * through the libumeng R class) and loading its thumb into the iv_upload_logo image.
 */
package com.lorvivik.mwzs.ui.rank

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.libumeng.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.entity.ForeignRankEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class ForeignRankAdapter internal constructor(layoutId: Int) : BaseSingleItemAdapter<ForeignRankEntity>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: ForeignRankEntity) {
        helper.setText(R.id.tv_title, item.name)
        // The view is fetched as a plain View and then cast, so the layout must declare
        // iv_upload_logo as an ImageView or the cast throws.
        val imageView = helper.getView<View>(com.lorvivik.mwzs.R.id.iv_upload_logo) as ImageView
        imageView.loadImage(item.thumb)
    }

}
