/*
 * Binds each grid item, either an image path or the placeholder drawable id, through loadImage. It
 * registers clicks on the image and the delete icon for the fragment's child-click listener and
 * hides delete on the placeholder.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImage
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class ImageSelectAdapter(layoutId: Int) : BaseSingleItemAdapter<Any>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        val imageView = helper.getView<ImageView>(R.id.image)
        imageView.loadImage(item)
        helper.addOnClickListener(R.id.iv_delete)
            .addOnClickListener(R.id.image)
            .setVisible(R.id.iv_delete, item != R.drawable.ic_feed_back_img_add)
    }
}
