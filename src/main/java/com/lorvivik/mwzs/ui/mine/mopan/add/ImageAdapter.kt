package com.lorvivik.mwzs.ui.mine.mopan.add

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageSimple
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

/**
 * The pictures of the resource being shared: each one a local path or an address, and last the
 * add cell (the drawable id R.drawable.ic_mp_resource_img_add), which has no delete button.
 */
class ImageAdapter : BaseSingleItemAdapter<Any>(R.layout.item_feed_back_img_select) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        helper.getView<ImageView>(R.id.image).loadImageSimple(item)
        helper.addOnClickListener(R.id.image)
            .addOnClickListener(R.id.iv_delete)
            .setVisible(R.id.iv_delete, item != R.drawable.ic_mp_resource_img_add)
    }
}
