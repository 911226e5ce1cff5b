/*
 * Shows one member's paged list of resource comments and lets the user open, inspect or delete
 * them. The list comes from requestPage, keyed by the memberId stored by createArgs. Each row is
 * bound by the adapter in createAdapter. Tapping a row opens the comment detail, or shows a toast
 * if the comment was deleted. Tapping a child view either opens the resource or asks to confirm a
 * deletion. After the server confirms a delete, the row is removed and a HOME_DELETE_RESOURCE_CMT
 * event is posted. onEventBus removes every row whose rid matches an incoming
 * delete-resource-comment event.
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
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.loadRoundedThumbnail as loadImageWithRadius
import com.lorvivik.mwzs.entity.ResourceCmtEntity
import com.lorvivik.mwzs.entity.event.DeleteResourceCmtData
import com.lorvivik.mwzs.entity.event.Event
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
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.SpanUtils

class UserResourceCmtListFragment : BaseListFragment<ResourceCmtEntity>() {

    override val emptyText: String
        get() = "暂无评论"

    /**
     * Used only by convert to hide the divider on the row at position totalCount - 1. Until
     * onErrorCode sets it, the test compares against -1, so every row keeps its divider.
     */
    private var totalCount = 0

    /**
     * The only place totalCount is written; it stores the count passed in as is.
     */
    override fun onErrorCode(count: Int) {
        totalCount = count
    }

    override fun createAdapter(): BaseQuickAdapter<ResourceCmtEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<ResourceCmtEntity>(R.layout.item_mine_game_cmt) {

            init {
                // Only iv_delete and layout_resource trigger this listener, because convert
                // registers exactly those two ids with addOnClickListener.
                setOnItemChildClickListener { _, view, i ->
                    when (view.id) {
                        R.id.iv_delete -> {
                            showDeleteDialog(i)
                        }
                        R.id.layout_resource -> {
                            MPResourceDetailActivity.start(mActivity, data[i].resource.rid)
                        }
                    }
                }
                // A comment for which isDeleteCmt() is true cannot be opened; the user gets a
                // toast instead of the detail screen.
                setOnItemClickListener { _, _, i ->
                    if (data[i].isDeleteCmt()) {
                        "该评价已删除".showToast()
                    } else {
                        MPResourceCmtDetailActivity.launch(mActivity, data[i].comment_id)
                    }
                }
            }

            /**
             * The item is read from data[i] when the dialog's OK is pressed. The success block
             * then finds it by reference, so a shifted list still removes the right row.
             */
            private fun deleteComment(i: Int) {
                val item = data[i]
                launch<Any> {
                    request {
                        ApiManager.getInstance().createService().deleteComment(item.comment_id)
                    }
                    success {
                        // The row is removed only after the server confirms, looking up the
                        // entry's current position in the list.
                        val index = mAdapter.data.indexOfFirst { it === item }
                        if (index >= 0) mAdapter.remove(index)
                        if (mAdapter.data.isEmpty()) dismissLoadingDialog()
                        // The event is posted only after a successful server delete and local
                        // removal; a failed request removes nothing and posts nothing.
                        EventBusUtils.postEvent(Event<Any>(Event.HOME_DELETE_RESOURCE_CMT))
                    }
                }
            }

            /**
             * The dialog cannot be dismissed by tapping outside it, and nothing is sent to the
             * server unless OK is tapped.
             */
            private fun showDeleteDialog(i: Int) {
                ConfirmDialog.DialogFactory.newBuilder(mActivity)
                    .withCancelable(false)
                    .withMessage("确认删除此内容？")
                    .withOkClickListener {
                        deleteComment(i)
                    }
                    .show()
            }

            override fun convert(helper: BaseViewHolder, item: ResourceCmtEntity) {
                helper.getView<ImageView>(R.id.iv_avatar).run { loadDefaultAvatar(item.member_head_portrait) }
                helper.getView<ImageView>(R.id.iv_upload_logo).run { loadImageWithRadius(item.resource.thumb) }
                // In this chain, setGone(id, true) shows a view and setGone(id, false) makes it
                // GONE, while setVisible(id, false) makes it INVISIBLE. The divider is hidden only
                // when adapterPosition equals totalCount - 1; with totalCount 5, only row 4 hides
                // it.
                helper.setText(R.id.tv_name, item.member_nickname)
                    .setVisible(R.id.iv_head_frame, item.head_portrait_frame.isNotEmpty())
                    .run { this.setImageSource(R.id.iv_head_frame, item.head_portrait_frame) }
                    .setText(R.id.tv_time, item.formatTimeStamp())
                    .setText(
                        R.id.tv_from, SpanUtils.with("在")
                            .append("《${item.resource.title}》")
                            .setForegroundColor(R.color.common_blue.getColorRes())
                            .append("发表了评论")
                            .create()
                    )
                    .setText(R.id.tv_title, item.resource.title)
                    .setText(R.id.tv_description, item.resource.description)
                    .setGone(R.id.tv_check, item.isCheck())
                    .setText(R.id.tv_reply_source, item.reply_num.toString())
                    .setVisible(R.id.iv_delete, item.isMine())
                    .addOnClickListener(R.id.iv_delete)
                    .addOnClickListener(R.id.layout_resource)
                    .setVisible(R.id.divider, helper.adapterPosition != totalCount - 1)
                // The like count is written directly on the TextView, outside the helper chain.
                helper.getView<TextView>(R.id.tv_like).text = item.praise_num.toString()
                helper.getView<TextView>(R.id.tv_content).run {
                    // The content is parsed as HTML and shown with a "...[查看全部]" suffix. The
                    // suffix is blue from index 3 to its end, so the three dots stay uncolored and
                    // only "[查看全部]" is tinted.
                    TextViewSuffixWrapper(this).apply {
                        mainContent = Html.fromHtml(item.content)
                        suffix = "...[查看全部]"
                        suffix?.let { suffixColor(3, it.length, R.color.common_blue) }
                        // The TextView's parent is cast to ViewGroup; a parent of any other type
                        // would throw here.
                        sceneRoot = textView.parent as ViewGroup
                        collapse(false)
                    }
                }
                // With no media, all three image slots and the count label are GONE. Otherwise
                // slots beyond the list size turn INVISIBLE and keep their space.
                item.media_list.let {
                    if (it.isNullOrEmpty()) {
                        helper.setGone(R.id.iv_0, false)
                            .setGone(R.id.iv_1, false)
                            .setGone(R.id.iv_2, false)
                            .setGone(R.id.tv_pic_cnt, false)
                    } else {
                        // The count label appears only above three images and shows the total, not
                        // the extra. For 5 images, iv_0 to iv_2 are loaded and tv_pic_cnt reads
                        // "5".
                        helper.setVisible(R.id.iv_0, it.size > 0)
                            .setVisible(R.id.iv_1, it.size > 1)
                            .setVisible(R.id.iv_2, it.size > 2)
                            .setVisible(R.id.tv_pic_cnt, it.size > 3)
                            .setText(R.id.tv_pic_cnt, "${it.size}")

                        // Only the first three entries are ever loaded; any further images are
                        // represented just by the count label.
                        if (it.size > 2) {
                            helper.getView<ImageView>(R.id.iv_0).run {
                                loadImageWithColorPlaceholder(it[0])
                            }
                            helper.getView<ImageView>(R.id.iv_1).run {
                                loadImageWithColorPlaceholder(it[1])
                            }
                            helper.getView<ImageView>(R.id.iv_2).run {
                                loadImageWithColorPlaceholder(it[2])
                            }
                        } else if (it.size == 1) {
                            helper.getView<ImageView>(R.id.iv_0).run {
                                loadImageWithColorPlaceholder(it[0])
                            }
                        } else if (it.size == 2) {
                            helper.getView<ImageView>(R.id.iv_0).run {
                                loadImageWithColorPlaceholder(it[0])
                            }
                            helper.getView<ImageView>(R.id.iv_1).run {
                                loadImageWithColorPlaceholder(it[1])
                            }
                        } else {
                        }
                    }
                }
            }
        }
    }

    override val loadMoreView: LoadMoreView
        get() = DefaultLoadMoreView()

    /**
     * If no memberId argument was set, an empty string is sent as the member id.
     */
    override fun requestPage(page: Int) =
        ApiManager.getInstance().createService()
            .getMemberResourceCmtList(page, arguments?.getString("memberId") ?: "")

    override fun onEventBus(event: Event<Any>) {
        when {
            // Events whose data is not DeleteResourceCmtData are ignored.
            event.isDeleteResourceCmtEvent -> {
                val data = event.eventData as? DeleteResourceCmtData ?: return
                val rid = data.rid
                // Walk backwards so removing an entry does not disturb the remaining indices
                for (index in mAdapter.data.indices.reversed()) {
                    if (rid == mAdapter.data[index].rid) {
                        mAdapter.remove(index)
                        // The loading dialog is dismissed as soon as the list becomes empty, which
                        // can happen partway through the loop.
                        if (mAdapter.data.isEmpty()) dismissLoadingDialog()
                    }
                }
            }
        }

    }

    /**
     * Must stay true, or onEventBus never receives the delete events that keep this list in sync.
     */
    override val eventBusEnabled: Boolean = true


    override val refreshEnabled: Boolean get() = true

    companion object {
        /**
         * The "memberId" key must match the key requestPage reads from arguments.
         */
        fun createArgs(memberId: String): Bundle = bundleOf("memberId" to memberId)
    }
}
