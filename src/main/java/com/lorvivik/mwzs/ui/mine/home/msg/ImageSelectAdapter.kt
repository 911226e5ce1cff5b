/*
 * Binds one image-grid cell, which may be a path or the add-placeholder drawable, and registers
 * delete and image child clicks for the host screen.
 */
package com.lorvivik.mwzs.ui.mine.home.msg

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageSimple
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class ImageSelectAdapter : BaseSingleItemAdapter<Any>(R.layout.item_feed_back_img_select) {


    override fun convert(helper: BaseViewHolder, item: Any) {
        helper.getView<ImageView>(R.id.image).loadImageSimple(item)
        // The delete icon is hidden only for the add-placeholder drawable id.
        helper.addOnClickListener(R.id.iv_delete)   // 单击删除
                .addOnClickListener(R.id.image)     // 单机图片
                .setVisible(R.id.iv_delete, item != R.drawable.ic_feed_back_img_add)
    }
}
