/*
 * Shows the user-feedback chat as a list with three row layouts: user messages, customer-service
 * messages and a customer row that holds a nested list of default questions. convert picks a
 * binder by row type. Text and image messages share one layout per side, and the content field
 * holds either the text or the image URL. Tapping an image opens a full-screen preview.
 * Long-pressing a text row copies it. Tapping a default question appends a user question and its
 * canned reply to this adapter's own data.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.entity.DefaultQuestionEntity
import com.lorvivik.mwzs.entity.FeedBackDialogueEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.ext.copyToClipboard
import com.lorvivik.mwzs.ui.base.adapter.BaseMultiItemAdapter
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.utils.DateUtils
import org.apache.commons.lang3.StringEscapeUtils
import kotlin.math.abs

class FeedBackDialogueAdapter : BaseMultiItemAdapter<FeedBackDialogueEntity>() {

    init {
        addItemType(FeedBackDialogueEntity.TYPE_USER, R.layout.item_feed_back_item_user)
        addItemType(FeedBackDialogueEntity.TYPE_CUSTOMER, R.layout.item_feed_back_item_customer)
        addItemType(FeedBackDialogueEntity.TYPE_CUSTOMER_DEFAULT, R.layout.item_feed_back_item_customer_default)

        // Only iv_content is registered as a clickable child (in both message binders), so this
        // branch handles image taps, and content is the image URL.
        onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_content -> {
                    previewImage(view, data[position].content)
                }
            }
        }

        // Returns false so the long click is not reported as consumed; image rows are ignored
        // here.
        onItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { _, _, position ->
            if (data[position].isTextType()) {
                data[position].content.copyToClipboard(mContext)
            }
            return@OnItemLongClickListener false
        }
    }

    /**
     * 预览图片
     */
    private fun previewImage(view: View, url: String?) {
        // Builds a one-element list and starts the preview at index 0; the view's on-screen bounds
        // go along with it. mContext must be an Activity or the cast throws.
        val viewInfo = ImageViewInfo(url)
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        viewInfo.bounds = rect
        val images = ArrayList<ImageViewInfo>()
        images.add(viewInfo)
        PreviewHelper.start(mContext as Activity, images, 0)
    }

    override fun convert(helper: BaseViewHolder, item: FeedBackDialogueEntity) {
        when (helper.itemViewType) {
            FeedBackDialogueEntity.TYPE_USER -> {
                bindUserMessage(helper, item)
            }
            FeedBackDialogueEntity.TYPE_CUSTOMER -> {
                bindCustomerMessage(helper, item)
            }
            FeedBackDialogueEntity.TYPE_CUSTOMER_DEFAULT -> {
                bindDefaultQuestions(helper, item)
            }
        }
    }

    private fun bindCustomerMessage(helper: BaseViewHolder, item: FeedBackDialogueEntity) {
        // unescapeJava turns escape sequences stored in the text (such as backslash-n) into real
        // characters. setGone shows a view when its flag is true, so exactly one of text or image
        // is visible.
        helper.setText(R.id.tv_content, StringEscapeUtils.unescapeJava(item.content))
            .setGone(R.id.tv_content, item.isTextType())
            .setGone(R.id.iv_content, item.isImgType())
            .addOnClickListener(R.id.iv_content)
        if (item.isImgType()) {
            helper.getView<ImageView>(R.id.iv_content).loadImageWithColorPlaceholder(item.content)
        }
    }


    private fun bindUserMessage(helper: BaseViewHolder, item: FeedBackDialogueEntity) {
        // The time label is visible only when this row is far enough in time from the row above;
        // see isTimeGapExceeded.
        helper.setGone(R.id.item_feed_back_time, isTimeGapExceeded(helper.adapterPosition))
            .setText(R.id.item_feed_back_time, DateUtils.DateFormatter.formatTimestamp(item.create_time, "yyyy-MM-dd HH:mm"))
            .setText(R.id.tv_content, StringEscapeUtils.unescapeJava(item.content))
            .setGone(R.id.tv_content, item.isTextType())
            .setGone(R.id.iv_content, item.isImgType())
            .addOnClickListener(R.id.iv_content)

        if (item.isImgType()) {
            helper.getView<ImageView>(R.id.iv_content).loadImageWithColorPlaceholder(item.content)
        }

    }

    /**
     *  条目时间是否显示
     *
     * @param position  当前的Item
     * @return 是否显示
     */
    private fun isTimeGapExceeded(position: Int): Boolean {
        // The first row never shows a time. Otherwise the neighbour can be of any row type.
        // Example: previous create_time 1000, current 2800 gives a gap of 1800, which is at least
        // 30*60, so the label shows; 2799 would hide it.
        return if (position == 0) {
            false
        } else {
            val previousItem = data[position - 1].create_time
            val currentItem = data[position].create_time
            abs(currentItem - previousItem) >= 30 * 60
        }
    }

    private fun bindDefaultQuestions(helper: BaseViewHolder, item: FeedBackDialogueEntity) {
        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // row never keeps the previous item's questions.
        val defaultRecyclerView = helper.getView<RecyclerView>(R.id.default_recyclerView)
        defaultRecyclerView.layoutManager = LinearLayoutManager(mContext)
        defaultRecyclerView.adapter = DefaultQuestionAdapter().apply {
            // A null defaultQuestionEntity passes null to setNewData.
            setNewData(item.defaultQuestionEntity?.auto_tips)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_content -> {
                        // Inside apply, the plain data and position refer to the inner question
                        // list. The two addData calls append the question text and then its reply
                        // at the end of the outer dialogue, in that order.
                        this@FeedBackDialogueAdapter.addData(
                            this@FeedBackDialogueAdapter.data.size,
                            FeedBackDialogueEntity.createUserAskEntity(data[position].name)
                        )
                        this@FeedBackDialogueAdapter.addData(
                            this@FeedBackDialogueAdapter.data.size,
                            FeedBackDialogueEntity.createCustomerReplyEntity(data[position].reply)
                        )
                        this@FeedBackDialogueAdapter.recyclerView.smoothScrollToPosition(this@FeedBackDialogueAdapter.data.size)  // 自动滚动到底部
                    }
                }
            }
        }
    }

    /**
     * Inner class, so it can reach the outer adapter. Each tip row shows its name, and the text is
     * registered as clickable for the listener set in bindDefaultQuestions.
     */
    private inner class DefaultQuestionAdapter : BaseSingleItemAdapter<DefaultQuestionEntity.AutoTips>(R.layout.item_default_question) {
        override fun convert(helper: BaseViewHolder, item: DefaultQuestionEntity.AutoTips) {
            helper.setText(R.id.tv_content, item.name)
                .addOnClickListener(R.id.tv_content)
        }
    }


}
