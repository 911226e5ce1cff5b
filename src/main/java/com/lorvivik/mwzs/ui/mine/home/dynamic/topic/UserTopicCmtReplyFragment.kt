/*
 * Shows a member's topic comment replies as a paged list, each row with a delete action.
 * requestPage loads each page for the member id that createArguments placed in the fragment
 * arguments. The adapter from createAdapter binds each reply row. Row taps open the post detail,
 * and child taps either open the topic or confirm and delete the reply. replyCount is shared
 * state: onErrorCode sets it, a successful delete lowers it, and convert reads it to hide the
 * divider on the row at index replyCount - 1.
 */
package com.lorvivik.mwzs.ui.mine.home.dynamic.topic

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.UserTopicDynamicCmtReplyEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setImageSource as setImageUrlWithBorder
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.topic.GameTopicActivity
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable

/**
 * ================================================
 * 个人中心评论列表
 */

class UserTopicCmtReplyFragment : BaseListFragment<UserTopicDynamicCmtReplyEntity>() {

    private val emptyReplyText = "暂无回复"
    override val emptyText: CharSequence get() {
        return emptyReplyText
    }

    /**
     * While this stays 0, replyCount - 1 is -1, which no adapterPosition equals, so every row
     * shows its divider.
     */
    private var replyCount = 0
    /**
     * The base hook is used only to store the given int as replyCount; nothing else happens here.
     */
    override fun onErrorCode(replyCount: Int) {
        this.replyCount = replyCount
    }

    override fun createAdapter(): BaseQuickAdapter<UserTopicDynamicCmtReplyEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<UserTopicDynamicCmtReplyEntity>(R.layout.item_mine_game_cmt_reply) {
            init {
                // The !! assumes the listener always receives a view; only the delete button and
                // the topic area have handlers.
                setOnItemChildClickListener { adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int ->
                    when (view!!.id) {
                        R.id.tv_delete -> {
                            showDeleteDialog(position)
                        }
                        R.id.view_to_game_detail -> {
                            // Opens the topic of the tapped reply, reading data by the position
                            // passed to the listener.
                            GameTopicActivity.start(
                                activity2,
                                data[position].topic.topic_id
                            )
                        }
                    }
                }
                // Opens the post by the parent comment's active_id and passes this reply's
                // reply_id as cmtId, with cmtType "2".
                setOnItemClickListener { adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, i: Int ->
                    PostDetailActivity.start(activity2, data[i].comment.active_id,  cmtId = data[i].reply_id, cmtType = "2")
                }
            }


            /**
             * The delete request is built only inside the confirm listener, so cancelling the
             * dialog sends nothing.
             */
            private fun showDeleteDialog(position: Int) {
                ConfirmDialog.newBuilder(activity2)
                    .setCancelable(false)
                    .setContent("确认删除此内容？")
                    .setOnConfirmClickListener {
                        launch<Any> {
                            // Removes the row at the position captured when the dialog opened and
                            // lowers replyCount so the divider check follows the shorter list;
                            // removing the last row shows the empty view.
                            onSuccess = {
                                "删除成功".showToast()
                                adapter2.remove(position)
                                replyCount--
                                if (adapter2.data.isEmpty()) {
                                    showEmptyView()
                                }
                            }
                            // Reads reply_id at the captured position when the request runs, which
                            // is before onSuccess removes that row.
                            request = {
                                ApiManager.getInstance().userService.deleteReply(data[position].reply_id)
                            }
                        }
                    }
                    .show()

            }


            override fun convert(helper: BaseViewHolder, item: UserTopicDynamicCmtReplyEntity) {
                // When commentReply exists, tv_from reads 在《topic》回复了 plus that reply's nickname
                // and 的回复; otherwise it uses the comment's nickname and 的评价. tv_quote uses the
                // same fallback and passes the quoted content through Html.fromHtml. The divider
                // is hidden only where adapterPosition equals replyCount - 1, so with replyCount 5
                // the row at position 4 has no divider.
                helper.loadAvatar(R.id.iv_portrait, item.member_head_portrait)
                    .setImageUrlWithBorder(
                        R.id.iv_image, item.topic.topic_img_url
                    )
                    .setVisible(R.id.iv_frame,item.head_portrait_frame.isNotEmpty())
                    .setImageSource(R.id.iv_frame,item.head_portrait_frame)
                    .setText(R.id.tv_name, item.member_nickname)
                    .setGone(R.id.tv_check, item.isCheck)
                    .setGone(R.id.tv_invisible_tip, item.isPostBanned)
                    .setGone(R.id.tv_share, false)
                    .setGone(R.id.tv_praise, false)
                    .setText(R.id.tv_time, item.time_tip)
                    .setVisible(R.id.tv_delete, item.isMine)
                    .setText(
                        R.id.tv_from,
                        SpanUtils.with("在")
                            .append("《${item.topic.topic_name}》").foregroundColor(getColorRes(R.color.common_blue))
                            .append("回复了")
                            .append(
                                item.commentReply?.member_nickname ?:
                                item.comment.member_nickname).foregroundColor(
                                getColorRes(R.color.common_blue)
                            )
                            .append(if (item.commentReply != null) "的回复" else "的评价")
                            .build()
                    )
                    .setText(R.id.tv_game_name, item.topic.topic_name)
                    .setText(R.id.tv_game_info, item.topic.topic_introduction)
                    .setText(R.id.tv_content, item.content)
                    .setVisible(
                        R.id.divider,
                        helper.adapterPosition != (replyCount - 1)
                    )
                    .setText(
                        R.id.tv_quote,
                        SpanUtils.with("@" + (item.commentReply?.member_nickname ?: item.comment.member_nickname))
                            .foregroundColor(getColorRes(R.color.common_blue))
                            .append("：" + Html.fromHtml(item.commentReply?.content ?: item.comment.content))
                            .build()
                    )
                    .addOnClickListener(R.id.tv_delete)
                    .addOnClickListener(R.id.view_to_game_detail)

                // Sets the praise count as text even though the chain above passes false to
                // setGone for this view.
                helper.getView<TextView>(R.id.tv_praise).apply {
                    text = item.praise_num.toString()
                }
                // Replaces the plain content set in the chain with the Html-parsed text, shown
                // with a collapse suffix.
                val wrapper = TextViewSuffixWrapper(helper.getView(R.id.tv_content))
                wrapper.mainContent = Html.fromHtml(item.content)
                wrapper.suffix = "...[查看全部]"
                wrapper.suffix?.let {
                    // Colouring from index 3 skips the leading "...", so only "[查看全部]" turns blue.
                    wrapper.suffixColor(3,it.length,R.color.common_blue)
                }
                // Uses the text view's parent as sceneRoot; the cast assumes that parent is a
                // ViewGroup.
                wrapper.sceneRoot = wrapper.textView.parent as ViewGroup
                // Every bind ends collapsed, so a recycled row does not keep another item's
                // expanded state.
                wrapper.collapse(false)

            }
        }
    }

    /**
     * A new DefaultLoadMoreView is created each time this property is read.
     */
    override val loadMoreView: LoadMoreView get() {
        return DefaultLoadMoreView()
    }

    /**
     * With no arguments or no stored id, an empty string is sent as the member id.
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<UserTopicDynamicCmtReplyEntity>>> {
        return ApiManager.getInstance()
            .userService
            .getReplies(page, arguments?.getString(KEY_UID) ?: "")
    }

    companion object {

        private const val KEY_UID = "member_id"

        /**
         * Put the result on the fragment as its arguments before it is shown, so requestPage can
         * read the id.
         */
        fun createArguments(memberId: String) = bundleOf(KEY_UID to memberId)

    }

    /**
     * Always returns true.
     */
    override val isTopGravity: Boolean get() {
        return true
    }



    /**
     * Only calls through to super.
     */
    override fun onDestroyView() {

        super.onDestroyView()
    }
}
