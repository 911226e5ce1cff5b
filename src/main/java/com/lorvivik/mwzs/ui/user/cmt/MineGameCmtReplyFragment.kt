/*
 * Shows the signed-in user's replies to game comments as a paged list, fetching each page with the
 * current user's id. Each row is filled by bindItem, and taps open the game detail or the comment
 * detail, or ask to delete the reply. The reply total arrives through onTotalCount and is kept in
 * replyCount. It is lowered after each successful delete and pushed to the host activity's tab at
 * index 1 by reloadPage, so the host must be a MineGameCmtActivity.
 */
package com.lorvivik.mwzs.ui.user.cmt

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.ColorUtils as ResUtils
import com.lorvivik.mwzs.utils.toast.ToastUtil
import com.lorvivik.mwzs.api.ApiManager as ApiFactory
import com.lorvivik.mwzs.common.ImageLoadUtils
import com.lorvivik.mwzs.common.UserManager as UserInfoManager
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MineGameCmtReplyEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog
import com.lorvivik.mwzs.ui.base.adapter.BaseSingleItemAdapter
import com.lorvivik.mwzs.ui.base.mvp.list.BaseListFragment
import com.lorvivik.mwzs.ui.base.mvp.list.DefaultLoadMoreView as CustomLoadMoreView
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.ui.witget.textview.TextViewSuffixWrapper
import com.lorvivik.mwzs.utils.SpanUtils as SpanTextBuilder
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import io.reactivex.Observable

class MineGameCmtReplyFragment : BaseListFragment<MineGameCmtReplyEntity>() {

    // Total number of replies, shown on the host activity's tab
    private var replyCount = 0

    override val emptyText: CharSequence = "暂无回复"

    override val loadMoreView: LoadMoreView = CustomLoadMoreView()

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<MineGameCmtReplyEntity>>> {
        // The page number comes from the list base class, and the user id from the user stored in
        // UserManager at request time.
        return ApiFactory.getInstance().api.getMineGameCmtReplyList(page, UserInfoManager.getInstance().userInfo.id)
    }

    override fun createAdapter(): BaseQuickAdapter<MineGameCmtReplyEntity, BaseViewHolder> {
        return object : BaseSingleItemAdapter<MineGameCmtReplyEntity>(R.layout.item_mine_game_cmt_reply) {

            init {
                // Child clicks only reach here for the two views registered with
                // addOnClickListener in bindItem.
                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.tv_cmt_del -> {
                            showDeleteConfirm(position)
                        }
                        R.id.view_to_game_detail -> {
                            GameDetailActivity.start(mActivity, data[position].game_id)
                        }
                    }
                }
                // A row whose comment was deleted only shows a toast, since there is no comment id
                // left to open.
                setOnItemClickListener { _, _, position ->
                    if (data[position].isDeleteCmt()) {
                        ToastUtil.showToast("该评价已删除")
                    } else {
                        GameCmtDetailActivity.start(mActivity, data[position].comment.comment_id)
                    }
                }
            }

            override fun convert(helper: BaseViewHolder, item: MineGameCmtReplyEntity) {
                bindItem(helper, item)
            }

            /**
             * The item is captured before the dialog opens, and its index is looked up again on
             * confirm. If the list changes while the dialog is open, the right row is used, and a
             * row already removed is skipped.
             */
            private fun showDeleteConfirm(i: Int) {
                val item = data[i]
                ConfirmDialog.newBuilder(mActivity)
                        .setCancelable(false)
                        .setContent("确认删除此内容？")
                        .setOnConfirmClickListener(View.OnClickListener {
                            val index = data.indexOf(item)
                            if (index >= 0) {
                                deleteReply(index)
                            }
                        }).show()

            }

            /**
             * The item is captured again for the same reason. After the response, its position is
             * found by identity rather than by the index passed in.
             */
            private fun deleteReply(i: Int) {
                val item = data[i]
                requestData<Any> {
                    onSuccess {
                        ToastUtil.showToast("删除成功")
                        // Removes the row of the reply that was sent for deletion, then lowers the
                        // local count so the tab matches without reloading the list.
                        val index = data.indexOf(item)
                        if (index >= 0) {
                            mAdapter.remove(index)
                        }
                        // The count drops once for each successful delete, so the tab changes
                        // without asking the server for a new total.
                        replyCount--
                        reloadPage()
                        // When the last row goes, the empty view showing emptyText replaces the
                        // list.
                        if (mAdapter.data.isEmpty()) {
                            showEmptyView()
                        }
                    }
                    request {
                        // The reply id is read from the item resolved when the delete was confirmed.
                        ApiFactory.getInstance().api.deleteGameCmtReply(item.reply_id)
                    }
                }

            }

            protected fun bindItem(helper: BaseViewHolder, item: MineGameCmtReplyEntity) {
                // Avatar and nickname come from the signed-in user, not from the item, since every
                // row is that user's own reply.
                ImageLoadUtils.loadAvatar(helper.getView<ImageView>(R.id.iv_avatar), UserInfoManager.getInstance().userInfo.head_portrait)
                ImageLoadUtils.loadImage(helper.getView<ImageView>(R.id.iv_logo), item.game_thumb)

                helper.setText(R.id.tv_nickname, UserInfoManager.getInstance().userInfo.nickname)
                        .setText(R.id.tv_timestamp, item.formatTimeStamp())
                        .setText(R.id.tv_from,
                                SpanTextBuilder.with("在")
                                        .append("《${item.game_title}》")
                                        .setForegroundColor(ResUtils.getColor(R.color.common_blue))
                                        .append("回复了")
                                        .append(item.commentReply?.member_nickname ?: item.comment.member_nickname)
                                        .setForegroundColor(ResUtils.getColor(R.color.common_blue))
                                        .append(if (item.commentReply != null) "的回复" else "的评价")
                                        .create())
                        .setText(R.id.tv_sub_title, item.game_title)
                        .setText(R.id.tv_desc, item.game_onedesc)
                        .setText(R.id.tv_my_cmt_title, item.content)
                        .setText(R.id.tv_cmt_content,
                                SpanTextBuilder.with("@${item.commentReply?.member_nickname ?: item.comment.member_nickname}")
                                        .setForegroundColor(ResUtils.getColor(R.color.common_blue))
                                        .append("：${Html.fromHtml(item.commentReply?.content ?: item.comment.content)}")
                                        .create())
                        .addOnClickListener(R.id.tv_cmt_del)
                        .addOnClickListener(R.id.view_to_game_detail)

                // tv_title shows the item's praise count, not a title.
                helper.getView<TextView>(R.id.tv_title).text = item.praise_num.toString()

                val wrapper = TextViewSuffixWrapper(helper.getView<TextView>(R.id.tv_my_cmt_title))
                // This replaces the plain text set on tv_my_cmt_title above with HTML-parsed
                // content, so the wrapper can append its suffix.
                wrapper.setMainContent(Html.fromHtml(item.content))
                wrapper.setSuffix("...[查看全部]")
                // Colour the "[查看全部]" part of the suffix, skipping the leading "..."
                wrapper.suffix?.let { wrapper.suffixColor(3, it.length, R.color.common_blue) }
                wrapper.setSceneRoot(wrapper.textView.parent as ViewGroup)
                // collapse is called last, after the content, suffix and scene root are all set.
                wrapper.collapse(false)
            }
        }
    }

    override fun onTotalCount(count: Int) {
        // This sets the count that later deletes lower, and shows it right away.
        replyCount = count
        reloadPage()
    }

    private fun reloadPage() {
        // This cast throws if the fragment is hosted by any other activity.
        val activity = mActivity as MineGameCmtActivity
        activity.updateTabCount(1, replyCount)
    }
}
