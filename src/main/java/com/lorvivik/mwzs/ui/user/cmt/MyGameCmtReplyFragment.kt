/*
 * Shows a paged list of a member's replies to game comments, and lets the user open the comment,
 * jump to the game, or delete a reply. BaseListFragment pulls pages through requestPage, which
 * uses the member id that createArguments stored under "member_id", and the adapter's convert
 * binds each entity to a row. A running replyCount is set through onErrorCode and lowered after
 * each successful delete. It feeds both the tab badge of a MineGameCmtActivity host and the rule
 * that hides the last row's divider. A delete runs as confirm dialog, then request, then removal
 * from the list once the request succeeds.
 */
package com.lorvivik.mwzs.ui.user.cmt

import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MineGameCmtReplyEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.common.loadAvatar
import com.lorvivik.mwzs.ext.setImageSource
import com.lorvivik.mwzs.ext.setImageSource as setImageUrlWithOptions
import com.lorvivik.mwzs.ext.setTitleAndSubtitle
import com.lorvivik.mwzs.ext.showToast as toast
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper
import com.lorvivik.mwzs.utils.SpanUtils
import io.reactivex.Observable

class MyGameCmtReplyFragment : BaseListFragment<MineGameCmtReplyEntity>() {
    /**
     * 回复总数
     */
    private var replyCount = 0

    /**
     * 列表空的文字
     */
    override val emptyText: CharSequence get() = "暂无回复"

    /**
     * 列表内容布局方式
     */
    override val isTopGravity: Boolean get() = true

    /**
     * 更新回复总数
     */
    override fun onErrorCode(total: Int) {
        // The count is stored before updateParentTab runs, so the badge shows the new total.
        replyCount = total
        updateParentTab()
    }

    /**
     * 请求页面数据
     */
    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MineGameCmtReplyEntity>>> {
        val gameApi = ApiManager.instance.userService
        // The page number is passed through unchanged, and the member id is read from the
        // arguments again on every request.
        return gameApi.getMineGameCmtReplyList(page, arguments?.getString("member_id") ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 创建适配器
     */
    override fun createAdapter() = object : BaseSingleItemAdapter<MineGameCmtReplyEntity>(R.layout.item_mine_game_cmt_reply) {
        init {
            // Child clicks only fire for views registered with addOnClickListener in convert,
            // which here are tv_delete and view_to_game_detail.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_delete -> {//删除评价回复
                        showDeleteDialog(position)
                    }
                    R.id.view_to_game_detail -> {//跳转游戏详情
                        GameDetailActivity.start(mActivity, data[position].game_id)
                    }
                }
            }

            // A reply whose parent comment was deleted shows a toast instead of opening the
            // comment detail.
            setOnItemClickListener { _, _, position ->
                if (data[position].isDeleteCmt()) {
                    "该评价已删除".toast()
                } else {
                    //跳转
                    GameCmtDetailActivity.start(mActivity, data[position].comment.comment_id)
                }
            }
        }

        /**
         * 显示删除确认弹窗
         */
        private fun showDeleteDialog(position: Int) {
            // The dialog is not cancelable, so only its buttons close it, and only OK starts the
            // delete.
            ConfirmDialog.DialogFactory.newBuilder(mActivity)
                    .withCancelable(false)
                    .withMessage("确认删除此内容？")
                    .withOkClickListener {
                        deleteReply(position)
                    }.show()
        }

        /**
         * 删除回复
         */
        private fun deleteReply(position: Int) {
            // The entity is captured once, so both the request and the later removal act on the
            // same reply even if rows shift meanwhile.
            val item = data[position]
            launch<Any> {
                onSuccess {
                    "删除成功".toast()
                    // The row is found by reference instead of reusing position, because rows may
                    // have moved while the request ran. If the row is no longer there, the index
                    // is -1 and nothing is removed.
                    val index = adapter.data.indexOfFirst { it === item }
                    if (index >= 0) adapter.remove(index)
                    // Lowering the count keeps the tab badge and the divider rule in step with the
                    // shown rows.
                    replyCount--
                    updateParentTab()
                    if (adapter.data.isEmpty()) {
                        dismissLoadingDialog()
                    }
                }
                request {
                    // Reads the reply id of the item at the clicked position when the delete was
                    // confirmed.
                    ApiManager.instance.userService.deleteReply(item.reply_id)
                }
            }
        }

        override fun convert(helper: BaseViewHolder, item: MineGameCmtReplyEntity) {
            // The tv_from line names the replied-to person from commentReply when present, else
            // from the comment, and ends with the matching noun. The divider is hidden on the row
            // at position replyCount - 1, so with replyCount 5 only the row at position 4 hides
            // it.
            helper.loadAvatar(R.id.iv_avatar, item.member_head_portrait)
                    .setImageUrlWithOptions(R.id.iv_game_icon, item.game_thumb)
                    .setVisible(R.id.iv_avatar_frame, item.head_portrait_frame.isNotEmpty())
                    .setImageSource(R.id.iv_avatar_frame, item.head_portrait_frame)
                    .setText(R.id.tv_nickname, item.member_nickname)
                    .setText(R.id.tv_time, item.formatTimeStamp())
                    .setVisible(R.id.tv_delete, item.isMine())
                    .setGone(R.id.tv_check, item.isCheck())
                    .setGone(R.id.tv_invisible_tip, item.isPostBanned())
                    .setText(R.id.tv_from, SpanUtils.with("在").append("《${item.game_title_one}》").setForegroundColor(R.color.common_blue.getColorRes()).append("回复了").append((item.commentReply?.member_nickname
                            ?: item.comment.member_nickname)).setForegroundColor(R.color.common_blue.getColorRes()).append(if (item.commentReply != null) "的回复" else "的评价").build())
                    .setTitleAndSubtitle(R.id.tv_game_name, "${item.game_title_one}", "${item.game_title_two}")
                    .setText(R.id.tv_game_content, item.game_onedesc)
                    .setText(R.id.tv_content, item.content)
                    .setVisible(R.id.divider, helper.adapterPosition != replyCount - 1)
                    .setText(R.id.tv_to, SpanUtils.with("@${(item.commentReply?.member_nickname ?: item.comment.member_nickname)}").setForegroundColor(R.color.common_blue.getColorRes()).append("：${Html.fromHtml((item.commentReply?.content
                            ?: item.comment.content))}").build())
                    .addOnClickListener(R.id.tv_delete)
                    .addOnClickListener(R.id.view_to_game_detail)

            // A template turns the number into text, so setText does not read it as a string
            // resource id.
            helper.getView<TextView>(R.id.tv_likes).text = "${item.praise_num}" //点赞数

            val tvContent = helper.getView<TextView>(R.id.tv_content)
            val html = Html.fromHtml(item.content)
            // tv_content already got the raw content in the chain above, and here the wrapper
            // replaces it with the HTML-parsed text plus a suffix.
            val textViewWrapper = TextViewSuffixWrapper(tvContent)
            textViewWrapper.setMainContent(html)
            textViewWrapper.suffix = "...[查看全部]"
            textViewWrapper.suffix?.let {
                // Starting at index 3 skips the three dots, so only the bracketed part is colored.
                textViewWrapper.suffixColor(3, it.length, R.color.common_blue)
            }
            textViewWrapper.setSceneRoot(textViewWrapper.textView.parent as ViewGroup)
            textViewWrapper.collapse(false)
        }
    }

    /**
     * The load-more view is created on first access and reused afterwards.
     */
    override val loadMoreView: LoadMoreView by lazy { DefaultLoadMoreView() }
    /**
     * 更新父页面标签上的回复数
     */
    private fun updateParentTab() {
        // Only a MineGameCmtActivity host is updated, at tab index 1; under any other host nothing
        // happens.
        if (mActivity is MineGameCmtActivity) {
            (mActivity as MineGameCmtActivity).updateTabCount(1, replyCount)
        }
    }

    /**
     * 创建页面参数
     */
    companion object {
        fun createArguments(memberId: String): Bundle {
            // The key matches the one requestPage reads.
            return bundleOf("member_id" to memberId)
        }
    }
}
