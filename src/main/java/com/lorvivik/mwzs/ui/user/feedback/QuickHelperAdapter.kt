/*
 * Binds each quick-help category to an item_feedback_quick_helper row. Its name and description go
 * into text views, and its image is loaded into iv_upload_logo with a colour placeholder through
 * the shared image extension.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.FeedbackQuEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class QuickHelperAdapter : BaseSingleItemAdapter<FeedbackQuEntity.QuickHelpEntity>(R.layout.item_feedback_quick_helper) {

    override fun convert(helper: BaseViewHolder, item: FeedbackQuEntity.QuickHelpEntity) {
        // setText returns the holder, so both text fields are set in one chain.
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, item.descript)
        helper.getView<ImageView>(R.id.iv_upload_logo).loadImageWithColorPlaceholder(item.img)
    }
}
