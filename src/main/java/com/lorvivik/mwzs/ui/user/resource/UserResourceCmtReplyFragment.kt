/*
 * Shows a paged list of comment replies for the member whose id comes from the fragment arguments,
 * fetched page by page from the search service. The base list fragment calls requestPage and binds
 * each entity through the adapter from createAdapter, whose convert fills one row. Tapping a row
 * opens the comment detail, or shows a toast if the comment was deleted. The delete icon asks for
 * confirmation, calls the delete API and removes the matching row on success. The total passed to
 * onNoReadTotal is stored and used to hide the divider of the row at position total minus one.
 */
package com.lorvivik.mwzs.ui.user.resource

import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadImage as loadCoverImage
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.entity.MineResourceCmtReplyEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import com.lorvivik.mwzs.ui.mine.mopan.detail.MPResourceDetailActivity
import com.lorvivik.mwzs.ui.mine.mopan.detail.cmt.detail.MPResourceCmtDetailActivity
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper
import com.lorvivik.mwzs.utils.SpanUtils

/**
 * 用户资源评价回复列表
 */
class UserResourceCmtReplyFragment : BaseListFragment<MineResourceCmtReplyEntity>() {

    /**
     * create only builds the Bundle; the caller must set it as the fragment's arguments, because
     * requestPage reads "memberId" from them.
     */
    companion object {
        /**
         * 构造 Fragment 参数
         */
        fun create(memberId: String): Bundle = bundleOf("memberId" to memberId)
    }

    /**
     * Starts at 0, so until onNoReadTotal runs the divider check compares against -1 and every row
     * shows its divider.
     */
    private var totalCount = 0

    override fun onNoReadTotal(total: Int) {
        totalCount = total
    }

    override val emptyText: CharSequence get() = "暂无回复"

    override val loadMoreView: LoadMoreView by lazy { DefaultLoadMoreView() }

    /**
     * If the arguments or the "memberId" entry are missing, an empty string is sent as the member
     * id.
     */
    override fun requestPage(page: Int) =
        ApiManager.instance.searchService.getMyCmtReplyList(page, arguments?.getString("memberId").orEmpty())

    override val isTopGravity: Boolean get() = true
    override fun createAdapter(): BaseQuickAdapter<MineResourceCmtReplyEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<MineResourceCmtReplyEntity>(R.layout.item_mine_game_cmt_reply) {
            init {
                // Child clicks arrive only for the views registered with addOnClickListener in
                // convert: the delete icon and the resource-detail area.
                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {

                        R.id.iv_delete -> {
                            showDeleteConfirm(position)
                        }

                        R.id.view_to_game_detail -> {
                            // Opens the detail page of the resource this reply belongs to, using
                            // the tapped row's rid.
                            MPResourceDetailActivity.start(activity2, data[position].resource.rid)
                        }
                    }
                }

                setOnItemClickListener { _, _, position ->
                    if (data[position].isDeleteCmt()) {
                        showToast("该评价已删除")
                    } else {
                        MPResourceCmtDetailActivity.start(activity2, data[position].comment.comment_id)
                    }
                }
            }

            private fun showDeleteConfirm(position: Int) {
                ConfirmDialog.DialogFactory.newBuilder(activity2)
                    .withCancelable(false)
                    .withMessage("确认删除此内容？")
                    .withOkClickListener { deleteReply(position) }
                    .show()
            }

            private fun deleteReply(position: Int) {
                // The entity is captured now, so the success handler can find the row by identity
                // rather than by the old position.
                val item = data[position]
                launch<Any> {
                    onSuccess {
                        showToast("删除成功")
                        // Identity comparison finds this exact object, even if rows were added or
                        // removed while the request was running.
                        val index = adapter2.data.indexOfFirst { it === item }
                        // If the item is no longer in the list, the index is -1 and nothing is
                        // removed.
                        if (index >= 0) adapter2.remove(index)
                        // The loading dialog is dismissed here only when the last row was removed.
                        if (adapter2.data.isEmpty()) {
                            dismissLoadingDialog()
                        }
                    }

                    request {
                        // The reply is deleted by its reply_id, not by its position in the list.
                        ApiManager.instance.searchService.deleteReply(item.reply_id)
                    }
                }
            }

            override fun convert(helper: BaseViewHolder, item: MineResourceCmtReplyEntity) {
                helper.getView<ImageView>(R.id.iv_avatar).loadDefaultAvatar(item.member_head_portrait)
                helper.getView<ImageView>(R.id.iv_upload_logo).loadCoverImage(item.resource.thumb)
                // Example: with a commentReply whose nickname is A, tv_from reads 在《title》回复了A的回复.
                // Without one, it names the top comment's author and ends with 的评价. The same
                // fallback picks the quoted nickname and content in tv_content3.
                helper.setText(R.id.tv_name, item.member_nickname)
                    .setVisible(R.id.iv_portrait_box, item.head_portrait_frame.isNotEmpty())
                    .setImageSource(R.id.iv_portrait_box, item.head_portrait_frame)
                    .setText(R.id.tv_time, item.formatTimeStamp())
                    .setText(
                        R.id.tv_from, SpanUtils.with("在")
                            .append("《${item.resource.title}》")
                            .setForegroundColor(R.color.common_blue.getColorRes())
                            .append("回复了")
                            .append(item.commentReply?.member_nickname ?: item.comment.member_nickname)
                            .setForegroundColor(R.color.common_blue.getColorRes())
                            .append(item.commentReply?.let { "的回复" } ?: "的评价")
                            .build()
                    )
                    .setText(R.id.tv_content1, item.resource.title)
                    .setGone(R.id.tv_check, item.isCheck())
                    .setText(
                        R.id.tv_content, item.resource.description
                    )
                    .setText(R.id.tv_content2, item.content)
                    .setText(
                        R.id.tv_content3, SpanUtils.with("@" + (item.commentReply?.member_nickname ?: item.comment.member_nickname))
                            .setForegroundColor(R.color.common_blue.getColorRes())
                            .append("：${Html.fromHtml(item.commentReply?.content ?: item.comment.content)}")
                            .build()
                    )
                    .addOnClickListener(R.id.iv_delete)
                    .addOnClickListener(R.id.view_to_game_detail)
                    .setVisible(R.id.iv_delete, item.isMine())
                    .setVisible(R.id.divider, helper.adapterPosition != totalCount - 1)

                // The like count is shown as a plain number.
                helper.getView<TextView>(R.id.tv_like).text = "${item.praise_num}"

                // tv_content2 was set to the raw content above; the wrapper now replaces it with
                // the HTML-parsed content.
                val txtWrapper = TextViewSuffixWrapper(helper.getView(R.id.tv_content2))
                txtWrapper.mainContent = Html.fromHtml(item.content)
                txtWrapper.suffix = "...[查看全部]"
                // The color starts at index 3, after the three dots, so only "[查看全部]" is colored
                // blue.
                txtWrapper.suffix?.also { txtWrapper.suffixColor(3, it.length, R.color.common_blue) }
                // The TextView's parent is used as the wrapper's scene root.
                txtWrapper.sceneRoot = txtWrapper.textView.parent as ViewGroup
                // This runs on every bind, so each recycled row is reset to the wrapper's
                // collapsed form with the suffix.
                txtWrapper.collapse(false)
            }
        }
    }
}
