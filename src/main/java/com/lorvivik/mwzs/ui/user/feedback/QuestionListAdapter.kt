/*
 * Binds each question in a category list to an item_feedback_qu row and shows only its name;
 * QuestionListActivity sets the click handling.
 */
package com.lorvivik.mwzs.ui.user.feedback

import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.FeedbackQuItemEntity
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter

class QuestionListAdapter : BaseSingleItemAdapter<FeedbackQuItemEntity>(R.layout.item_feedback_qu) {

    override fun convert(helper: BaseViewHolder, item: FeedbackQuItemEntity) {
        helper.setText(R.id.tv_name, item.name)
    }

}
