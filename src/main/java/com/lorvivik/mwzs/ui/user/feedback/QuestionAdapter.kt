/*
 * Binds each feedback question item into the item_feedback_qu row by showing its name in the
 * tv_content text view.
 */
package com.lorvivik.mwzs.ui.user.feedback

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.FeedbackQuItemEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class QuestionAdapter : BaseSingleItemAdapter<FeedbackQuItemEntity>(R.layout.item_feedback_qu) {
    override fun convert(helper: BaseViewHolder, item: FeedbackQuItemEntity) {
        helper.setText(R.id.tv_content, item.name)
    }
}
